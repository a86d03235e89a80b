/*
 * Drives the app's screens under Robolectric and checks what they show, what they start and what
 * they store: start-up configuration, the splash countdown and skip, version-based clearing of
 * session and cache, the guide pager, the main tab host, including after re-creation, the
 * double-back exit, the full-screen player's returned position and the two web pages. Time passes
 * only through idle or an explicit looper idle, so each assertion is tied to an exact elapsed time
 * on the main looper's clock. Session preferences, EntityCache and the connectivity shadow are set
 * up inside the tests that read them.
 */
package com.talnenex.ba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.comspecailvideoview.UniversalMediaController;
import com.talnenex.ba.app.App;
import com.talnenex.ba.cache.preference.EntityCache;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.view.activity.CommH5Aty;
import com.talnenex.ba.view.activity.CommH5WithTitleAty;
import com.talnenex.ba.view.activity.FullScreenAty;
import com.talnenex.ba.view.activity.GuideAty;
import com.talnenex.ba.view.activity.MainAty;
import com.talnenex.ba.view.activity.SplashAty;
import com.talnenex.ba.view.fragment.FocusFrg;
import com.talnenex.ba.view.fragment.HomeFrg;
import com.talnenex.ba.view.fragment.MineFrg;
import com.talnenex.ba.view.fragment.PlayerFrg;
import com.talnenex.ba.view.tabhost.CustomFragmentTabHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, guide, main tabs, full-screen player, web pages. */
public class ScreensTest extends AppTest {

    /**
     * Loopback address on port 18080; under Robolectric the WebView and VideoView shadows only
     * record it, so nothing has to listen here for these tests.
     */
    private static final String URL = "http://127.0.0.1:18080/page.html";

    /**
     * Advances the main looper's clock by ms and runs every task due within it; calls add up, so
     * idle(1900) then idle(100) reach 2000 ms after start.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Reads the title bar text by its shared id; every screen passed here must have that view.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.id_title_txt)).getText().toString();
    }

    /** App's setup ran in the main process (fitFont undoes a large system font). */
    @Test
    @Config(fontScale = 1.3f)
    public void appSetsUp() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(App.getInstance() == app);
        // Config gives the device a font scale of 1.3, so a value of 1.0 here means the
        // application reset its own configuration during setup.
        assertEquals(1.0f, app.getResources().getConfiguration().fontScale, 0f);
    }

    /** The launcher opens the splash: start image, then "skip (Ns)" after 2 s, then MainAty when it runs out. */
    @Test
    public void splashCountsDownToMain() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must resolve to SplashAty, so this also checks the
        // manifest.
        assertEquals(SplashAty.class.getName(), launch.getComponent().getClassName());
        SplashAty splash = open(SplashAty.class, launch);
        TextView skip = (TextView) splash.findViewById(R.id.id_jump_txt);
        // Compares the resource the drawable was created from, not its pixels.
        assertEquals(R.drawable.start_page_bg, shadowOf(((android.widget.ImageView)
                splash.findViewById(R.id.id_start_page_bg_img)).getDrawable()).getCreatedFromResId());
        // Timeline: at 1900 ms the skip label is still hidden, at 2000 ms it shows 3 s, at 3000 ms
        // 2 s, and by 5000 ms MainAty has been started.
        idle(1900);
        assertEquals(View.GONE, skip.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("跳过(3秒)", skip.getText().toString());
        idle(1000);
        assertEquals("跳过(2秒)", skip.getText().toString());
        // At 3000 ms the countdown is still running, so nothing may have been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(2000);
        started(splash, MainAty.class);
        assertTrue(splash.isFinishing());
    }

    /** Rule: skip leads to MainAty at once, and the cancelled countdown starts nothing more. */
    @Test
    public void splashSkip() {
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<SplashAty> c = Robolectric.buildActivity(SplashAty.class).setup();
        idle(2000);
        c.get().findViewById(R.id.id_jump_txt).performClick();
        started(c.get(), MainAty.class);
        assertTrue(c.get().isFinishing());
        // Destroyed after the skip; a start from a countdown tick that kept running would show up
        // within the next 5 s.
        c.pause().stop().destroy();
        idle(5000);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        // left with back before the countdown shows, it starts nothing later either
        c = Robolectric.buildActivity(SplashAty.class).setup();
        // At 1000 ms the countdown label has not appeared yet, so back is pressed before the 2 s
        // point.
        idle(1000);
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // 6000 ms covers the whole 5 s run of the splash, so any leftover tick would have fired.
        idle(6000);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    /** Rule: a first run or a new version clears cache and session data and stores the version; the same version keeps them. */
    @Test
    public void splashClearsOnNewVersionOnly() {
        String version = "1.0.0";
        // Three cases: an empty stored version as a first run, an older one, and the version the
        // test takes as installed; only the last must keep the data.
        for (String stored : new String[]{"", "0.9", version}) {
            Session.setAppVersion(stored);
            Session.setUserId("10000");
            Session.setUserIsLogin(true);
            EntityCache<String> cache = new EntityCache<>(RuntimeEnvironment.getApplication(), String.class);
            cache.putEntity("banner");
            Robolectric.buildActivity(SplashAty.class).setup();
            boolean keep = version.equals(stored);
            // The stored value is the assertion message, so a failure names its case; a cleared
            // user id reads as empty text, not null.
            assertEquals(stored, keep ? "10000" : "", Session.getUserId());
            assertEquals(stored, keep, Session.getUserIsLogin());
            // The cache is read back by the same type it was stored under; cleared, it gives null.
            assertEquals(stored, keep ? "banner" : null, cache.getEntity(String.class));
            // In every case, kept or cleared, the splash leaves the installed version stored.
            assertEquals(version, Session.getAppVersion());
        }
    }

    /** Five pages with dots; only the last page shows the enter button, which opens the splash. */
    @Test
    public void guideLastPageEnters() {
        GuideAty guide = Robolectric.buildActivity(GuideAty.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.id_guide_viewp);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.id_guide_point);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, dots.getChildCount());
        // The first dot is on before any page change.
        assertEquals(R.drawable.dot_on, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        pager.setCurrentItem(3);
        // Lets the page change and its listeners finish before the dots are read.
        idle(500);
        assertEquals(R.drawable.dot_on, shadowOf(dots.getChildAt(3).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot_off, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        // Looked up once on page 3 and checked again after moving to page 4, so the same view's
        // visibility has to follow the current page.
        View enter = pager.findViewById(R.id.id_guide_btn);
        assertEquals(View.GONE, enter.getVisibility());
        assertEquals(View.VISIBLE, dots.getVisibility());
        enter.performClick();
        // performClick runs the listener even on a GONE view, so this shows the listener itself
        // ignores clicks before the last page.
        assertNull(shadowOf(guide).getNextStartedActivity());
        pager.setCurrentItem(4);
        idle(500);
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals(View.GONE, dots.getVisibility());
        enter.performClick();
        started(guide, SplashAty.class);
        // Entering from the guide clears the first-download flag before the splash opens.
        assertFalse(Session.getUserIsFirstDownload());
        assertTrue(guide.isFinishing());
    }

    /** Four tabs, each showing its fragment, the title following the tab. */
    @Test
    public void mainTabsAndTitle() {
        ActivityController<MainAty> c = Robolectric.buildActivity(MainAty.class).setup();
        MainAty main = c.get();
        CustomFragmentTabHost host = (CustomFragmentTabHost) main.findViewById(android.R.id.tabhost);
        assertEquals("首页", host.getCurrentTabTag());
        assertEquals("首页", title(main));
        Class<?>[] frgs = {HomeFrg.class, PlayerFrg.class, FocusFrg.class, MineFrg.class};
        // Starts away from 首页 and ends on it, so returning to the first tab is checked too.
        String[] tags = {"活动", "发现", "我的", "首页"};
        // Index into frgs for each tag: 活动 gives PlayerFrg, 发现 FocusFrg, 我的 MineFrg, 首页 HomeFrg.
        int[] idx = {1, 2, 3, 0};
        for (int i = 0; i < tags.length; i++) {
            host.setCurrentTabByTag(tags[i]);
            idle(100);
            assertEquals(tags[i], host.getCurrentTabTag());
            assertEquals(tags[i], title(main));
            android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], frgs[idx[i]].isInstance(f) && f.isVisible());
        }
        // After going back to 首页 the 活动 fragment is still found by tag but hidden, so switching
        // tabs hides fragments rather than removing them.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("活动").isVisible());

        // re-created on a tab, it comes back on that tab with only that tab's fragment showing
        host.setCurrentTabByTag("发现");
        idle(100);
        // recreate saves state and builds a new activity instance, so main and host must be
        // fetched again from it.
        main = c.recreate().get();
        idle(2000);
        host = (CustomFragmentTabHost) main.findViewById(android.R.id.tabhost);
        assertEquals("发现", host.getCurrentTabTag());
        assertEquals("发现", title(main));
        // Each tag: only 发现 may be visible; any other fragment must be missing or hidden.
        for (String tag : MainAty.mTabStrs) {
            android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            assertEquals(tag, tag.equals("发现"), f != null && f.isVisible());
        }
    }

    /** Rule: back twice 3 s apart stays (toast each time); twice within 2 s leaves. */
    @Test
    public void mainDoubleBack() {
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        // Clears toasts from setup so the counts below start at zero.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.exit_2_app), ShadowToast.getTextOfLatestToast());
        // Trace: back at 0 ms toasts; back at 3000 ms is more than 2 s later, so it toasts again
        // and stays; back at 4500 ms is 1500 ms after that, so it finishes without a third toast.
        idle(3000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        idle(1500);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Starts the player with the test URL, a start position and whether the full-screen control
     * shows, then runs the tasks already due without moving the clock.
     */
    private static FullScreenAty player(int pos, boolean scale) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FullScreenAty.class)
                .putExtra("key_url", URL).putExtra("pos", pos).putExtra("key_boolean", scale);
        FullScreenAty a = open(FullScreenAty.class, i);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Checks the activity finished with RESULT_OK and gives its pos extra, or -1 when it is
     * absent.
     */
    private static int resultPos(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getIntExtra("pos", -1);
    }

    /** Plays key_url from pos; back returns the position. */
    @Test
    public void fullScreenPlaysAndReturnsPosition() {
        FullScreenAty a = player(1500, true);
        android.widget.VideoView view = (android.widget.VideoView) a.findViewById(R.id.videoView);
        ShadowVideoView video = shadowOf(view);
        assertEquals(URL, video.getVideoPath());
        // The position from the intent has been applied by a seek before playback starts.
        assertEquals(1500, view.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        a.onBackPressed();
        assertEquals(1500, resultPos(a));
        // re-created while playing, it goes on from where it was
        ActivityController<FullScreenAty> c = Robolectric.buildActivity(FullScreenAty.class, a.getIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.VideoView) c.get().findViewById(R.id.videoView)).seekTo(4200);
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4200, ((android.widget.VideoView) c.get().findViewById(R.id.videoView)).getCurrentPosition());
    }

    /** Rules: the full-screen control returns the position; key_boolean false hides it; offline plays nothing. */
    @Test
    public void fullScreenScaleAndOffline() {
        FullScreenAty a = player(700, true);
        UniversalMediaController bar = (UniversalMediaController) a.findViewById(R.id.media_controller);
        // The full-screen control is the bar's last child.
        View scale = bar.getChildAt(bar.getChildCount() - 1);
        assertEquals(View.VISIBLE, scale.getVisibility());
        // The click reaches the player's callback, which finishes with the current position.
        scale.performClick();
        assertEquals(700, resultPos(a));

        // key_boolean false: the full-screen control is hidden.
        bar = (UniversalMediaController) player(0, false).findViewById(R.id.media_controller);
        assertEquals(View.GONE, bar.getChildAt(bar.getChildCount() - 1).getVisibility());

        // No active network makes the player treat the device as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a = player(0, true);
        // Offline, no video path is ever set.
        assertNull(shadowOf((android.widget.VideoView) a.findViewById(R.id.videoView)).getVideoPath());
        assertEquals("当前网络不可用,请检查您的网络设置", ShadowToast.getTextOfLatestToast());
    }

    /** Both web pages load the URL they are started with; the titled one shows its title. */
    @Test
    public void webPages() {
        // A bare Activity serves only to call the static starters.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommH5WithTitleAty.startCommonH5(host, URL, "今日新闻");
        Activity page = open(CommH5WithTitleAty.class, started(host, CommH5WithTitleAty.class));
        WebView web = (WebView) page.findViewById(R.id.id_comm_webview);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // JavaScript must be on for the titled page.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("今日新闻", title(page));

        // The query is passed through unchanged, so the loaded URL must match it exactly.
        CommH5Aty.startCommonH5(host, URL + "?ad");
        page = open(CommH5Aty.class, started(host, CommH5Aty.class));
        assertEquals(URL + "?ad", shadowOf((WebView) page.findViewById(R.id.id_comm_webview)).getLastLoadedUrl());
    }
}
