/*
 * Checks MainAty's Mine and Focus tabs, the settings and personal screens they open, and the
 * handling of scan results, under Robolectric. Tests set login state directly in Session and pick
 * a tab by its tag. They then click list rows or views and check the next started intent or the
 * screen opened from it. Results from the camera, crop, picker, scanner and permission requests
 * are fed back with receiveResult. Login changes reach the Mine fragment through a BaseEvent
 * posted on the default EventBus. Every click helper idles the main looper afterwards, so posted
 * work and debounced click handlers are ready before the next step.
 */
package com.talnenex.ba;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.GenericRequest;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.event.BaseEvent;
import com.talnenex.ba.utils.CachePath;
import com.talnenex.ba.utils.SystemUtils;
import com.talnenex.ba.view.activity.*;
import com.talnenex.ba.view.base.BaseFrg;
import com.zbar.lib.activity.CaptureActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, Settings, the password-change logout, personal info and the Focus tab's scan. */
public class MineTest extends AppTest {

    /**
     * The content Uri the fake media provider returns for a scan; the camera intent must carry it
     * as its output target.
     */
    private static final Uri SCANNED = Uri.parse("content://media/external/images/media/1");
    /**
     * The head-picture URL that login stores; Glide's request model must equal it, which shows the
     * header loads the session's picture.
     */
    private static final String PIC = "file:///sdcard/head.png";

    /** On the real tab bar and tapped (touch mode), as in the start: the tab opens at the top, its header in view. */
    @Test
    @Config(shadows = {Start.RealTabHost.class, Start.RealTabSpec.class})
    public void mineRowsOpenTheirScreensAndLoginUpdatesHeader() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityController<MainAty> c = Robolectric.buildActivity(MainAty.class).setup();
        MainAty main = main(c, "我的");
        View mine = frg(main, "我的").getView();
        ListView rows = mine.findViewById(R.id.id_focus_listv);
        // A scroll of 0 on the rows' grandparent shows the tab opened at its top rather than
        // scrolled down to the list.
        assertEquals(0, ((View) rows.getParent().getParent()).getScrollY());
        assertEquals("未登录", text(mine, R.id.id_user_name_txt));
        // login only fills Session; the header shows the user once the login event is posted and
        // handled.
        login();
        post("key_login_success");
        assertEquals("Tom", text(mine, R.id.id_user_name_txt));
        assertEquals(PIC, glideModel(mine.findViewById(R.id.id_mine_user_head_img)));
        // re-created while logged in, the new view shows the user without a login event
        main = c.recreate().get();
        ShadowLooper.idleMainLooper();
        mine = frg(main, "我的").getView();
        assertEquals("Tom", text(mine, R.id.id_user_name_txt));
        assertEquals(PIC, glideModel(mine.findViewById(R.id.id_mine_user_head_img)));
        rows = mine.findViewById(R.id.id_focus_listv);
        assertEquals(7, rows.getCount());
        // Expected screen for rows 0 to 6, in row order; each screen's title must equal the name
        // shown on its row.
        Class<?>[] screens = {ContactsAty.class, AccountUserAty.class, AccountBookAty.class, BankCardAty.class,
                OrderRecordAty.class, CommonOilAdsAty.class, SettingAty.class};
        for (int i = 0; i < 7; i++) {
            String name = text(click(rows, i), R.id.id_name_txt);
            Activity screen = open((Class<Activity>) screens[i], started(main, (Class<Activity>) screens[i]));
            assertEquals(name, text(screen.getWindow().getDecorView(), R.id.id_title_txt));
        }
        // When logged in, the header image opens PersonalAty rather than LoginAty.
        tap(mine.findViewById(R.id.id_mine_user_head_img));
        started(main, PersonalAty.class);
    }

    @Test
    public void loggedOutMineAsksForLoginButSettingsOpen() {
        MainAty main = main("我的");
        View mine = frg(main, "我的").getView();
        ListView rows = mine.findViewById(R.id.id_focus_listv);
        // Rows 0 to 5 each need a login: each shows the reminder dialog and starts nothing. Rows 0
        // to 4 cancel the dialog and row 5 confirms it, so LoginAty is started once, and that is
        // checked after the loop.
        for (int i = 0; i < 6; i++) {
            click(rows, i);
            assertNull(shadowOf(main).getNextStartedActivity());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("您还未登录，请先登录", text(dialog.getWindow().getDecorView(), R.id.id_remind_login_txt));
            tap(dialog.findViewById(i < 5 ? R.id.id_login_cancel_txt : R.id.id_login_confirm_txt));
            assertFalse(dialog.isShowing());
        }
        started(main, LoginAty.class);
        // The header image also starts LoginAty while logged out.
        tap(mine.findViewById(R.id.id_mine_user_head_img));
        started(main, LoginAty.class);
        // Row 6 opens settings without a login, but there the password and logout controls are
        // hidden.
        click(rows, 6);
        SettingAty setting = open(SettingAty.class, started(main, SettingAty.class));
        assertEquals(View.GONE, setting.findViewById(R.id.id_modify_pw_rela).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.id_app_exit_btn).getVisibility());
    }

    @Test
    public void settingsUpdateCacheAndLogout() throws Exception {
        login();
        MainAty main = main("我的");
        View mine = frg(main, "我的").getView();
        post("key_login_success");
        // Writes 1536 bytes under the cache folder, so settings reports 1.50KB (1536 / 1024 =
        // 1.5).
        File junk = new File(CachePath.wai_path, "junk.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[1536]);
        }
        SettingAty setting = setting(main, mine);
        String version = "当前版本:" + SystemUtils.getVersionName(setting);
        TextView update = setting.findViewById(R.id.id_app_update_txt);
        assertEquals(version, update.getText().toString());
        // Blanking the text first shows that the update tap writes the version back, rather than
        // leaving the old text in place.
        update.setText("");
        tap(setting.findViewById(R.id.id_layout_update));
        ShadowLooper.idleMainLooper();
        assertEquals(version, update.getText().toString());

        assertEquals("1.50KB", text(setting.getWindow().getDecorView(), R.id.id_clear_cache_txt));
        tap(setting.findViewById(R.id.id_clear_app_cache));
        assertFalse(junk.exists());
        assertEquals("0M", text(setting.getWindow().getDecorView(), R.id.id_clear_cache_txt));
        assertEquals("缓存已清除", hud(setting));

        tap(setting.findViewById(R.id.id_modify_pw_rela));
        // The password row starts its screen for a result with request code 402; the next test
        // answers that request.
        assertEquals(402, shadowOf(setting).getNextStartedActivityForResult().requestCode);

        tap(setting.findViewById(R.id.id_app_exit_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", text(dialog.getWindow().getDecorView(), R.id.id_remind_login_txt));
        // Advances the main looper clock by 1100 ms before confirming, so any work posted with a
        // delay up to then has run.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        tap(dialog.findViewById(R.id.id_login_confirm_txt));
        ShadowLooper.idleMainLooper();
        // Confirming finishes settings and clears the login flag, and the Mine header goes back to
        // showing logged out.
        assertTrue(setting.isFinishing());
        assertFalse(Session.getUserIsLogin());
        assertEquals("未登录", text(mine, R.id.id_user_name_txt));
    }

    @Test
    public void passwordChangedInSettingsLogsOutAndOpensLogin() {
        login();
        MainAty main = main("我的");
        View mine = frg(main, "我的").getView();
        post("key_login_success");
        SettingAty setting = setting(main, mine);
        tap(setting.findViewById(R.id.id_modify_pw_rela));
        Intent modify = started(setting, ModifyPwAty.class);
        // A cancelled result changes nothing. Only result code 403 logs out, finishes settings,
        // and leaves LoginAty started.
        shadowOf(setting).receiveResult(modify, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertFalse(setting.isFinishing());
        assertTrue(Session.getUserIsLogin());
        shadowOf(setting).receiveResult(modify, 403, null);
        ShadowLooper.idleMainLooper();
        assertTrue(setting.isFinishing());
        assertFalse(Session.getUserIsLogin());
        assertEquals("未登录", text(mine, R.id.id_user_name_txt));
        started(main, LoginAty.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void personalRowsAndHeadPhotoByCameraOrAlbum() throws Exception {
        login();
        // Registered before the camera item is used, so the capture target comes back as SCANNED.
        mediaScanner();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The permissions are granted beforehand, so the popup items start their intents without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainAty main = main("我的");
        tap(frg(main, "我的").getView().findViewById(R.id.id_mine_user_head_img));
        PersonalAty personal = open(PersonalAty.class, started(main, PersonalAty.class));
        ListView rows = personal.findViewById(R.id.id_personal_listv);
        assertEquals(6, rows.getCount());
        // Rows 1 to 3 show the name, sex and area that login stored.
        assertEquals("Tom", text(rows.getAdapter().getView(1, null, rows), R.id.id_right_des_txt));
        assertEquals("男", text(rows.getAdapter().getView(2, null, rows), R.id.id_right_des_txt));
        assertEquals("武汉", text(rows.getAdapter().getView(3, null, rows), R.id.id_right_des_txt));

        // Answering the capture with RESULT_OK starts the crop; because source is null,
        // cropAndCheckHead expects the crop input to be an existing file.
        Intent capture = popup(personal, rows, 0);
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        assertEquals(SCANNED, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(personal).receiveResult(capture, Activity.RESULT_OK, null);
        cropAndCheckHead(personal, rows, null, Color.rgb(0x20, 0x80, 0xC0));

        Thread.sleep(1000); // the crop files are named by the second, as a user's second try would be
        // The album item must pass the picked Uri to the crop unchanged. A second colour shows
        // that the head now displays the new picture and not the first one.
        Intent pick = popup(personal, rows, 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        cropAndCheckHead(personal, rows, picked, Color.rgb(0xC0, 0x40, 0x20));
    }

    @Test
    public void personalPhotoNeedsPermissionAndStorage() {
        login();
        PersonalAty personal = Robolectric.buildActivity(PersonalAty.class).setup().get();
        ListView rows = personal.findViewById(R.id.id_personal_listv);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String[] camera = {Manifest.permission.CAMERA};
        // Without permission, the camera item asks for CAMERA only, and denying it starts nothing.
        assertArrayEquals(camera, answer(personal, popup(personal, rows, 0), PackageManager.PERMISSION_DENIED));
        assertNull(shadowOf(personal).getNextStartedActivity());
        // With permission granted but storage removed, nothing starts and the no-SD-card hud
        // shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        answer(personal, popup(personal, rows, 0), PackageManager.PERMISSION_GRANTED);
        assertNull(shadowOf(personal).getNextStartedActivity());
        assertEquals("未检测到SD卡，无法拍照", hud(personal));

        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int granted = PackageManager.PERMISSION_GRANTED;
        // The album item asks for both storage permissions. One denied starts nothing, both
        // granted start ACTION_PICK, and a cancelled pick starts no crop.
        assertArrayEquals(storage, answer(personal, popup(personal, rows, 1), granted, PackageManager.PERMISSION_DENIED));
        assertNull(shadowOf(personal).getNextStartedActivity());
        answer(personal, popup(personal, rows, 1), granted, granted);
        Intent pick = shadowOf(personal).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(personal).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(personal).getNextStartedActivity());
    }

    @Test
    public void focusScanReadsFriendUid() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainAty main = main("发现");
        ListView rows = frg(main, "发现").getView().findViewById(R.id.id_focus_listv);
        assertEquals(5, rows.getCount());
        assertEquals("扫一扫", text(rows.getAdapter().getView(2, null, rows), R.id.id_name_txt));
        // A scanned JSON carrying a uid ends in the toast 好友.
        assertEquals("好友", scan(main, rows, "{\"uid\":\"10001\"}"));
    }

    @Test
    public void focusScanNeedsLoginAndCameraAndIgnoresOtherText() {
        MainAty main = main("发现");
        ListView rows = frg(main, "发现").getView().findViewById(R.id.id_focus_listv);
        // Row 2 is the scan row; while logged out it shows the login reminder and starts nothing.
        click(rows, 2);
        assertEquals("您还未登录，请先登录",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.id_remind_login_txt));
        assertNull(shadowOf(main).getNextStartedActivity());
        login();
        // Row 0 starts nothing even when logged in.
        click(rows, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        click(rows, 2);
        // Without the camera permission, the scan row starts a CAMERA permission request, and
        // denying it starts nothing.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                answer(main, shadowOf(main).getNextStartedActivity(), PackageManager.PERMISSION_DENIED));
        assertNull(shadowOf(main).getNextStartedActivity());
        click(rows, 2);
        answer(main, shadowOf(main).getNextStartedActivity(), PackageManager.PERMISSION_GRANTED);
        // After the permission is granted through the request, the scanner starts. A cancelled
        // scan adds no toast, which the toast count shows.
        int shown = ShadowToast.shownToastCount();
        shadowOf(main).receiveResult(started(main, CaptureActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals(shown, ShadowToast.shownToastCount());
        // The grant is also set on the application, so later scans start the scanner directly
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Plain text is toasted with 1111111111 appended, and JSON without a uid is toasted as it
        // was scanned.
        assertEquals("hello1111111111", scan(main, rows, "hello"));
        assertEquals("{\"id\":3}", scan(main, rows, "{\"id\":3}"));
    }

    /**
     * Marks the session logged in and fills the fields the Mine header and personal rows show; it
     * posts no event.
     */
    private static void login() {
        Session.setUserIsLogin(true);
        Session.setUserId("10000");
        Session.setUserName("Tom");
        Session.setUserPicUrl(PIC);
        Session.setUser_sex("男");
        Session.setUser_area("武汉");
    }

    /**
     * Idles after posting, so handling posted to the main thread has run before the caller checks.
     */
    private static void post(String type) {
        BaseEvent event = new BaseEvent();
        event.type = type;
        EventBus.getDefault().post(event);
        ShadowLooper.idleMainLooper();
    }

    private static MainAty main(String tab) {
        return main(Robolectric.buildActivity(MainAty.class).setup(), tab);
    }

    /**
     * Selects the tab by its tag and idles, so that tab's fragment exists before frg looks it up.
     */
    private static MainAty main(ActivityController<MainAty> c, String tab) {
        MainAty main = c.get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tab);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Tab fragments are found by their tab's name as the tag.
     */
    private static BaseFrg frg(MainAty main, String tab) {
        return (BaseFrg) main.getSupportFragmentManager().findFragmentByTag(tab);
    }

    private static SettingAty setting(MainAty main, View mine) {
        // Row 6 of the Mine list is settings.
        click((ListView) mine.findViewById(R.id.id_focus_listv), 6);
        return open(SettingAty.class, started(main, SettingAty.class));
    }

    private static View click(ListView list, int position) {
        // Builds a fresh row view and clicks it through the list, so rows need not be laid out;
        // the row is returned so its text can be read.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        ShadowLooper.idleMainLooper();
        return row;
    }

    /** Clicks and runs the looper, which also re-enables ButterKnife's debounced clicks. */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the scan row; the scanner answers text; returns the toast shown last. */
    private static String scan(MainAty main, ListView rows, String text) {
        click(rows, 2);
        shadowOf(main).receiveResult(started(main, CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("result", text));
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the head row, then the popup's item; returns what that started, if anything. */
    private static Intent popup(PersonalAty personal, ListView rows, int item) {
        // Row 0 is the head row. The popup must close once an item is clicked, and the item's text
        // must equal POPUP_ITEMS at the same index.
        click(rows, 0);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        ListView items = window.getContentView().findViewById(R.id.id_popup_listview);
        assertEquals(PersonalAty.POPUP_ITEMS[item], text(click(items, item), R.id.id_popup_txt));
        assertFalse(window.isShowing());
        return shadowOf(personal).getNextStartedActivity();
    }

    /** The crop writes a picture of one colour; the head row then shows that picture, decoded from the file. */
    private static void cropAndCheckHead(PersonalAty personal, ListView rows, Uri source, int colour) throws Exception {
        Intent crop = shadowOf(personal).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        if (source != null) {
            assertEquals(source, crop.getData());
        } else {
            assertTrue(new File(crop.getData().getPath()).isFile());
        }
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // An 80 by 60 picture of one colour. The checks below expect Glide to show it 60 wide, and
        // the pixel at 30,30 keeps the colour whatever the scaling.
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        // Answering the crop with RESULT_OK makes the head row load the crop output file through
        // Glide.
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, null);
        ImageView head = rows.getAdapter().getView(0, null, rows).findViewById(R.id.id_person_head_img);
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals(out.getPath(), glideModel(head));
        // Glide decodes asynchronously, so the test waits for the bitmap before reading it.
        await(() -> shown(head) != null);
        assertEquals(60, shown(head).getWidth());
        assertEquals(colour, shown(head).getPixel(30, 30));
    }

    /** The bitmap that Glide has set into the view (the last layer of its cross-fade), or null before it has. */
    private static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // Any other drawable, such as none yet or a placeholder, gives null.
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap() : null;
    }

    /** Answers the system's permission request ask, as the user would; returns the permissions asked for. */
    private static String[] answer(Activity activity, Intent ask, int... results) {
        // Robolectric records a permission request as a started activity with this action.
        // Answering it passes the names back with the results, matched by position, to the
        // activity's permission callback.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        ShadowLooper.idleMainLooper();
        return names;
    }

    /**
     * Android 15 hands a file:// capture target of an app that targets SDK 23 to the media scanner for a content
     * Uri; Robolectric has no media provider, so this one answers the scan.
     */
    private static void mediaScanner() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // Only call returns something, a Bundle holding SCANNED; every other method returns null
        // or 0.
        ContentProvider scanner = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
                return out;
            }
        };
        // attachInfo binds the provider to the application and the media authority before it is
        // registered with the resolver.
        scanner.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
    }

    /** What Glide was asked to load into the view. */
    private static Object glideModel(View view) throws Exception {
        // Reads the private model field of the GenericRequest that Glide keeps as the view's tag.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }
}
