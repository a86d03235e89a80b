/*
 * Drives the account screens under Robolectric against the test server, using AppTest's helpers to
 * read the HUD, follow started activities and wait on the main looper. Each test types into
 * fields, clicks with a one-second gap so the screens do not drop the click, then waits for HUD
 * text, Session values or an activity result. calls() reads CallManager's queue to show that
 * failed local checks never reach the network. Session, the server's accounts and the click
 * guard's static clock persist across tests, so every test that changes a password registers its
 * own phone.
 */
package com.talnenex.ba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talnenex.ba.cache.preference.EntityCache;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.event.BaseEvent;
import com.talnenex.ba.http.CallManager;
import com.talnenex.ba.http.HandleRetCode;
import com.talnenex.ba.model.ResponseData;
import com.talnenex.ba.model.UserInfoModel;
import com.talnenex.ba.utils.ClearCacheUtil;
import com.talnenex.ba.utils.CountDownTimer;
import com.talnenex.ba.view.activity.ForgotPwAty;
import com.talnenex.ba.view.activity.LoginAty;
import com.talnenex.ba.view.activity.MainAty;
import com.talnenex.ba.view.activity.ModifyPwAty;
import com.talnenex.ba.view.activity.RegisterAty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, register, forgot password, change password and server answers, and the
 * rules they rest on. Phones other than the seeded one are this class's own: server state is shared.
 */
public class AccountTest extends AppTest {

    /**
     * The seeded account, which the login test expects to carry user id 10000; tests that change
     * passwords register other phones instead.
     */
    private static final String PHONE = "13800138000", PW = "abc123";

    /**
     * Records the type of every BaseEvent posted to the default bus; AppTest swaps the default bus
     * after each test, so a registration lasts for one test only.
     */
    public static class Events {
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            types.add(event.type);
        }
    }

    /** The screens drop a click within 1 s of the last (CountDownTimer.isFastClick keeps it in a static, and the
     *  clock restarts with each test): start clear of the clicks of earlier tests. */
    @Before
    public void clickGuard() {
        // Each pass advances the paused main looper's clock by one second before asking again,
        // until a click would be accepted.
        while (CountDownTimer.isFastClick()) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks a view 1 s after the last click (the screens drop faster clicks) and returns the HUD text. */
    private static String click(Activity a, int id) {
        // Advances the clock first so the click falls outside the one-second guard and any posted
        // work runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        a.findViewById(id).performClick();
        // Read straight after the click, so this only catches messages shown synchronously, such
        // as validation errors; server answers need await.
        return hud(a);
    }

    private static LoginAty login(String phone, String pw) {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        type(login, R.id.id_login_edit_phone, phone);
        type(login, R.id.id_login_edit_pw, pw);
        // Returns without waiting for the server's answer; callers await what they need.
        click(login, R.id.id_login_btn);
        return login;
    }

    /** Registers phone through RegisterAty as LoginAty opens it; returns RegisterAty's result (301). */
    private static Intent register(LoginAty login, String phone, String pw) throws Exception {
        type(login, R.id.id_login_edit_phone, phone);
        click(login, R.id.id_login_register_btn);
        // started checks that RegisterAty was the next activity LoginAty started; open builds it
        // from that intent so it receives LoginAty's extras.
        RegisterAty reg = open(RegisterAty.class, started(login, RegisterAty.class));
        click(reg, R.id.id_register_code_btn);
        // The code is issued over the network, so this waits until the server has recorded one for
        // this phone.
        await(() -> server.codeOf(phone) != null);
        type(reg, R.id.id_register_code_edit, server.codeOf(phone));
        type(reg, R.id.id_register_pw_edit, pw);
        click(reg, R.id.id_register_btn);
        // The screen only finishes once the server accepts the registration.
        await(reg::isFinishing);
        assertEquals(301, shadowOf(reg).getResultCode());
        return shadowOf(reg).getResultIntent();
    }

    /** Requests queued and not yet answered (CallManager): each request sent adds one. */
    private static int calls() throws Exception {
        // Reflection on the private static list; get(null) works because the field is static, and
        // renaming it breaks every test that counts calls.
        Field field = CallManager.class.getDeclaredField("calls");
        field.setAccessible(true);
        return ((List<?>) field.get(null)).size();
    }

    private static void offline(Activity a) {
        // With no active network the screens treat the device as offline.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A wrong password shows the server's message; the right one fills Session, posts
     *  key_login_success and closes with 201. */
    @Test
    public void loginFillsSessionAndCloses() throws Exception {
        Events events = new Events();
        // Registered before logging in so the key_login_success post is caught.
        EventBus.getDefault().register(events);
        LoginAty login = login(PHONE, "abc124");
        // The wrong password differs from PW in one character; this waits for the server's
        // rejection message.
        await(() -> "密码错误".equals(hud(login)));
        assertFalse(Session.getUserIsLogin());
        type(login, R.id.id_login_edit_pw, PW);
        click(login, R.id.id_login_btn);
        await(Session::getUserIsLogin);
        assertEquals("10000", Session.getUserId());
        assertEquals(PHONE, Session.getUserPhone());
        assertEquals("测试用户", Session.getUserName());
        assertEquals("湖北 武汉", Session.getUser_area());
        // After a login the previous-user id matches the current one.
        assertEquals("10000", Session.getBeforeUserId());
        assertTrue(events.types.contains("key_login_success"));
        // The close is delayed; advancing one second lets it run before isFinishing and 201 are
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(login.isFinishing());
        assertEquals(201, shadowOf(login).getResultCode());
    }

    /** Register with the server's code; RegisterAty returns 301 with key_model, LoginAty logs in. */
    @Test
    public void registerReturnsUserAndLogsIn() throws Exception {
        String phone = "15573410801";
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        Intent result = register(login, phone, "abc12345");
        UserInfoModel model = (UserInfoModel) result.getSerializableExtra("key_model");
        assertEquals(phone, model.getCustPhone());
        // Hands RegisterAty's 301 result to LoginAty as the system would, which logs the new user
        // in.
        shadowOf(login).receiveResult(new Intent(login, RegisterAty.class), 301, result);
        assertTrue(Session.getUserIsLogin());
        assertEquals(phone, Session.getUserPhone());
        assertEquals(model.getCustId(), Session.getUserId());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(201, shadowOf(login).getResultCode());
    }

    /** SMS code, two new passwords, SMS check, forgotPw; 401 with the phone; the new password logs in. */
    @Test
    public void forgotPasswordSetsNewPassword() throws Exception {
        String phone = "15573410802";
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        // A fresh phone, so changing its password leaves the seeded account alone.
        register(login, phone, "abc12345");
        click(login, R.id.id_login_pw_btn);
        // Kept so the result can be delivered back against this same request.
        Intent request = started(login, ForgotPwAty.class);
        ActivityController<ForgotPwAty> forgotScreen = Robolectric.buildActivity(ForgotPwAty.class, request).setup();
        ForgotPwAty forgot = forgotScreen.get();
        click(forgot, R.id.id_forget_code_btn);
        // getLastCode gives the code the SMS service issued for this phone.
        type(forgot, R.id.id_forget_code_edit, SMSSDK.getLastCode(phone));
        type(forgot, R.id.id_input_pw_edit, "xyz789");
        type(forgot, R.id.id_input_re_pw_edit, "xyz789");
        click(forgot, R.id.id_sure_btn);
        await(() -> forgot.getString(R.string.modify_pw_success).equals(hud(forgot)));
        // The screen closes two seconds after success; the idle lets that run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(401, shadowOf(forgot).getResultCode());
        // once destroyed, the screen no longer hears the SMS service
        ShadowToast.reset();
        // Counts the toasts a code request produces while the screen is alive.
        SMSSDK.getVerificationCode("86", phone);
        ShadowLooper.idleMainLooper();
        int heard = ShadowToast.shownToastCount();
        forgotScreen.pause().stop().destroy();
        SMSSDK.getVerificationCode("86", phone);
        ShadowLooper.idleMainLooper();
        // After destroy the same request shows exactly one fewer toast: with 2 heard, the total
        // reaches 3, not 4.
        assertEquals(2 * heard - 1, ShadowToast.shownToastCount());
        Intent result = shadowOf(forgot).getResultIntent();
        assertEquals(phone, result.getStringExtra("key_des"));
        shadowOf(login).receiveResult(request, 401, result);
        // LoginAty fills the phone field from key_des.
        assertEquals(phone, ((EditText) login.findViewById(R.id.id_login_edit_phone)).getText().toString());
        type(login, R.id.id_login_edit_pw, "xyz789");
        click(login, R.id.id_login_btn);
        await(Session::getUserIsLogin);
        assertEquals(phone, Session.getUserPhone());
    }

    /** ModifyPwAty sends modifyLoginPw for the session's user, closes with 403; the new password logs in. */
    @Test
    public void modifyPasswordReturns403() throws Exception {
        String phone = "15573410803";
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        // Logs the new user in, so ModifyPwAty acts on this account.
        shadowOf(login).receiveResult(new Intent(login, RegisterAty.class), 301, register(login, phone, "abc12345"));
        ModifyPwAty modify = Robolectric.buildActivity(ModifyPwAty.class).setup().get();
        type(modify, R.id.id_input_old_pw_edit, "abc12345");
        type(modify, R.id.id_input_new_pw_edit, "new12345");
        type(modify, R.id.id_input_re_new_pw_edit, "new12345");
        click(modify, R.id.id_modify_sure_btn);
        await(() -> modify.getString(R.string.modify_login_pw_success).equals(hud(modify)));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(modify.isFinishing());
        assertEquals(403, shadowOf(modify).getResultCode());
        // Logs out so the next login proves the new password works.
        Session.clearShareP();
        login(phone, "new12345");
        await(Session::getUserIsLogin);
    }

    /** Ret 2 shows the server's message, ret 3 the caller's, ret 4 starts MainAty with key_type 4. */
    @Test
    public void handleRetCode() {
        LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
        Gson gson = new Gson();
        // Gson parses these unquoted, single-quoted forms because fromJson reads leniently.
        HandleRetCode.handler(aty, gson.fromJson("{ret:2,msg:'server says'}", ResponseData.class), true, "caller says");
        assertEquals("server says", hud(aty));
        HandleRetCode.handler(aty, gson.fromJson("{ret:3,msg:'server says'}", ResponseData.class), true, "caller says");
        assertEquals("caller says", hud(aty));
        HandleRetCode.handler(aty, gson.fromJson("{ret:4,msg:'server says'}", ResponseData.class), true, "caller says");
        assertEquals(4, started(aty, MainAty.class).getIntExtra("key_type", 0));
    }

    /** LoginAty's checks: empty, not a mobile number, length 6-18, digits only, letters only. */
    @Test
    public void loginChecks() throws Exception {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        // Each row holds phone, password and the name of the expected string resource. A ten-digit
        // phone and one not starting 13 both give phone_error; five and nineteen characters give
        // pw_length.
        String[][] cases = {{"", PW, "phone_pw_null"}, {PHONE, "", "phone_pw_null"},
                {"12800138000", PW, "phone_error"}, {"1380013800", PW, "phone_error"},
                {PHONE, "abc12", "pw_length"}, {PHONE, "abc1234567890123456", "pw_length"},
                {PHONE, "123456", "pw_had_num_letter"}, {PHONE, "abcdef", "pw_had_num_letter"}};
        // An unchanged count afterwards shows that no case reached the network.
        int before = calls();
        for (String[] c : cases) {
            type(login, R.id.id_login_edit_phone, c[0]);
            type(login, R.id.id_login_edit_pw, c[1]);
            // Resolves the resource name at run time so the cases can stay plain strings.
            int id = login.getResources().getIdentifier(c[2], "string", login.getPackageName());
            assertEquals(c[0] + "/" + c[1], login.getString(id), click(login, R.id.id_login_btn));
        }
        assertEquals(before, calls());
    }

    /** ModifyPwAty's checks: each password 6-18 long, digits and letters mixed, new ones equal; then the
     *  server's answer to a wrong old password. */
    @Test
    public void modifyPasswordChecks() throws Exception {
        // ModifyPwAty takes the user from Session; setting the id skips a real login.
        Session.setUserId("10000");
        ModifyPwAty modify = Robolectric.buildActivity(ModifyPwAty.class).setup().get();
        String old = "abc999"; // wrong: a check that let a case through would not change the seeded password
        // Rows are old, new, repeat and expected resource; a length failure in any field and an
        // empty repeat all expect input_new_pw.
        String[][] cases = {{"abc12", "abc124", "abc124", "input_new_pw"}, {old, "abc1234567890123456", "abc124", "input_new_pw"},
                {old, "abc124", "", "input_new_pw"}, {"123456", "abc124", "abc124", "pw_had_num_letter"},
                {old, "abcdef", "abcdef", "pw_had_num_letter"}, {old, "abc124", "abc125", "input_no_right"}};
        int before = calls();
        for (String[] c : cases) {
            type(modify, R.id.id_input_old_pw_edit, c[0]);
            type(modify, R.id.id_input_new_pw_edit, c[1]);
            type(modify, R.id.id_input_re_new_pw_edit, c[2]);
            int id = modify.getResources().getIdentifier(c[3], "string", modify.getPackageName());
            assertEquals(String.join("/", c), modify.getString(id), click(modify, R.id.id_modify_sure_btn));
        }
        assertEquals(before, calls());
        // The fields still hold the last row, with a wrong old password, so matching the repeat
        // lets the request go out.
        type(modify, R.id.id_input_re_new_pw_edit, "abc124");
        click(modify, R.id.id_modify_sure_btn);
        // The server rejects the old password, and the screen stays open.
        await(() -> "原密码错误".equals(hud(modify)));
        assertFalse(modify.isFinishing());
    }

    /** ForgotPwAty's checks: mobile number, code, new password 6-18 and mixed, both equal; then a wrong
     *  SMS code shows check_code_fail and resets nothing. */
    @Test
    public void forgotPasswordChecks() throws Exception {
        String phone = "15573410804";
        ForgotPwAty forgot = Robolectric.buildActivity(ForgotPwAty.class).setup().get();
        // Before anything is typed, asking for a code fails on the empty phone.
        assertEquals(forgot.getString(R.string.phone_error), click(forgot, R.id.id_forget_code_btn));
        // Rows are phone, code, password, repeat and expected resource; a short password gives
        // setting_login_pwd here, not pw_length.
        String[][] cases = {{"1557341080", "1234", "abc123", "abc123", "phone_error"},
                {phone, "", "abc123", "abc123", "input_check_code"}, {phone, "1234", "abc12", "abc12", "setting_login_pwd"},
                {phone, "1234", "123456", "123456", "pw_had_num_letter"}, {phone, "1234", "abcdef", "abcdef", "pw_had_num_letter"},
                {phone, "1234", "abc123", "abc124", "no_equal_pw"}};
        for (String[] c : cases) {
            type(forgot, R.id.id_forget_phone_edit, c[0]);
            type(forgot, R.id.id_forget_code_edit, c[1]);
            type(forgot, R.id.id_input_pw_edit, c[2]);
            type(forgot, R.id.id_input_re_pw_edit, c[3]);
            int id = forgot.getResources().getIdentifier(c[4], "string", forgot.getPackageName());
            assertEquals(String.join("/", c), forgot.getString(id), click(forgot, R.id.id_sure_btn));
        }
        click(forgot, R.id.id_forget_code_btn);
        String code = SMSSDK.getLastCode(phone);
        assertNotNull(code);
        // Picks a code certain to differ from the issued one.
        type(forgot, R.id.id_forget_code_edit, "0000".equals(code) ? "1111" : "0000");
        // The last row left the passwords unequal; making them match leaves only the SMS check to
        // fail.
        type(forgot, R.id.id_input_re_pw_edit, "abc123");
        int before = calls();
        click(forgot, R.id.id_sure_btn);
        // Runs the queued main-looper work before the HUD is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(forgot.getString(R.string.check_code_fail), hud(forgot));
        // A failed SMS check sends no forgotPw request.
        assertEquals(before, calls());
    }

    /** Offline: login and modifyLoginPw show no_net_work (1001) and send nothing. */
    @Test
    public void offlineSendsNothing() throws Exception {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        offline(login);
        type(login, R.id.id_login_edit_phone, PHONE);
        type(login, R.id.id_login_edit_pw, PW);
        int before = calls();
        assertEquals(login.getString(R.string.no_net_work), click(login, R.id.id_login_btn));
        // Gives ModifyPwAty a user id; login never succeeded, as the final check confirms.
        Session.setUserId("10000");
        ModifyPwAty modify = Robolectric.buildActivity(ModifyPwAty.class).setup().get();
        offline(modify);
        type(modify, R.id.id_input_old_pw_edit, "abc999");
        type(modify, R.id.id_input_new_pw_edit, "abc124");
        type(modify, R.id.id_input_re_new_pw_edit, "abc124");
        assertEquals(modify.getString(R.string.no_net_work), click(modify, R.id.id_modify_sure_btn));
        assertEquals(before, calls());
        assertFalse(Session.getUserIsLogin());
    }

    /** ClearCacheUtil on login: the same user keeps the entity cache, another clears it; clearShareP
     *  (log out) keeps the previous user id. */
    @Test
    public void clearCacheKeepsSameUsersEntities() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        login(PHONE, PW);
        await(Session::getUserIsLogin);
        EntityCache<String> cache = new EntityCache<>(app, String.class);
        cache.putEntity("cached");
        // Logging out keeps the previous-user id, which decides whether the cache survives the
        // next login.
        Session.clearShareP();
        assertFalse(Session.getUserIsLogin());
        assertEquals("10000", Session.getBeforeUserId());
        login(PHONE, PW);
        await(Session::getUserIsLogin);
        // The same user logging back in keeps the entity cache.
        assertEquals("cached", cache.getEntity(String.class));
        // Clearing for a different user id drops the entity.
        ClearCacheUtil.clearCache(app, 1, "10001");
        assertNull(cache.getEntity(String.class));
    }
}
