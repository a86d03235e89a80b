/*
 * Drives the home tab under Robolectric. Each test builds MainAty, or a bare FragmentActivity that
 * hosts Probe, then uses await until the asynchronous loads have filled the news list, banner
 * pager and price list. It then clicks views and checks the intents that started takes from the
 * activity, or the screens that open brings up. Probe wraps HomeFrg so that every load status type
 * it gets is kept in arrival order, and its presenter counts loadData calls. Failures are provoked
 * by cancelling every request in CallManager's static calls list, which is read by reflection. The
 * Session login flag decides whether the break-rules entry opens its screen or asks for login.
 */
package com.talnenex.ba;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.http.CallManager;
import com.talnenex.ba.model.NewsContentModel;
import com.talnenex.ba.presenter.impl.HomePresenter;
import com.talnenex.ba.view.activity.BreakRulesCarAty;
import com.talnenex.ba.view.activity.BuyOilCardAty;
import com.talnenex.ba.view.activity.CommH5WithTitleAty;
import com.talnenex.ba.view.activity.FreePlayAty;
import com.talnenex.ba.view.activity.FullScreenAty;
import com.talnenex.ba.view.activity.LoginAty;
import com.talnenex.ba.view.activity.MainAty;
import com.talnenex.ba.view.activity.RecorBookAty;
import com.talnenex.ba.view.activity.WatchCarInfoAty;
import com.talnenex.ba.view.base.IViewController;
import com.talnenex.ba.view.fragment.HomeFrg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab: HomeFrg, HomePresenter, the entry screens and the break-rules search. */
public class HomeTest extends AppTest {

    /** HomeFrg recording the load statuses it gets, with a presenter counting loadData calls. */
    public static class Probe extends HomeFrg {
        /**
         * Every type passed to either onLoadingStatus overload, in arrival order. The list is
         * never cleared, so tests that need a second occurrence count with countOf rather than
         * using contains.
         */
        final List<Integer> types = new ArrayList<>();
        /**
         * Counts every call to this presenter's loadData, whoever makes it, including retries that
         * go through loadData.
         */
        int loads;
        /**
         * When true, each loadData ends by cancelling every request then pending, so what it has
         * just sent fails.
         */
        boolean failBanners;

        @Override
        public void initPresenter() {
            // Replaces the presenter HomeFrg would create, so the counting and cancelling hooks
            // wrap the real loadData.
            presenter = new HomePresenter() {
                @Override
                public void loadData() {
                    loads++;
                    super.loadData();
                    // The cancel comes after super.loadData so that the requests loadData has just
                    // queued are in the list being cancelled.
                    if (failBanners) {
                        cancelAll();
                    }
                }
            };
        }

        /**
         * The cast holds because initPresenter always stores a HomePresenter.
         */
        HomePresenter home() {
            return (HomePresenter) presenter;
        }

        @Override
        public void onLoadingStatus(IViewController v, boolean u, int status, int type) {
            // Both overloads record the type before delegating, so statuses from either path land
            // in the same list.
            types.add(type);
            super.onLoadingStatus(v, u, status, type);
        }

        @Override
        public void onLoadingStatus(IViewController v, boolean u, int status, int type, String r, boolean more) {
            types.add(type);
            super.onLoadingStatus(v, u, status, type, r, more);
        }
    }

    /**
     * Idles the main looper after the click, so work the click posts, such as a hud message, has
     * run before the caller checks.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uses a plain FragmentActivity rather than MainAty. commitNow attaches the fragment
     * synchronously, so its view and presenter exist on return, while the loads it starts finish
     * later and need await.
     */
    private static Probe probe() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Probe frg = new Probe();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frg).commitNow();
        return frg;
    }

    /**
     * Fetches the home fragment by the first tab tag, then waits for all three home loads: ten
     * news rows, a pager adapter and three price rows.
     */
    private static HomeFrg mainHome() throws Exception {
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        HomeFrg frg = (HomeFrg) main.getSupportFragmentManager().findFragmentByTag(MainAty.mTabStrs[0]);
        await(() -> news(frg).getCount() == 10 && pager(frg).getAdapter() != null && prices(frg).getAdapter().getItemCount() == 3);
        return frg;
    }

    private static ListView news(HomeFrg f) {
        return (ListView) f.getView().findViewById(R.id.id_home_news_listv);
    }

    private static ViewPager pager(HomeFrg f) {
        return (ViewPager) f.getView().findViewById(R.id.id_home_viewpager);
    }

    private static RecyclerView prices(HomeFrg f) {
        return (RecyclerView) f.getView().findViewById(R.id.id_oil_price_recycle);
    }

    private static RecyclerView entries(HomeFrg f) {
        return (RecyclerView) f.getView().findViewById(R.id.id_home_recycler);
    }

    /**
     * Reads the model behind news row i rather than a row view, so the row need not be laid out.
     */
    private static String title(HomeFrg f, int i) {
        return ((NewsContentModel) news(f).getAdapter().getItem(i)).getTitle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Does not idle the looper; callers await the outcome.
     */
    private static void loadMore(HomeFrg f) {
        f.getView().findViewById(R.id.id_load_more_btn).performClick();
    }

    /** The requests sent and not yet answered (CallManager's list). */
    private static List<?> calls() {
        // Reads the static field with get(null) and copies it, so a caller can cancel calls while
        // iterating without touching the live list.
        try {
            Field f = CallManager.class.getDeclaredField("calls");
            f.setAccessible(true);
            return new ArrayList<>((List<?>) f.get(null));
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test as an assertion error instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Used as a before-and-after count: a value not above the earlier one shows that the steps in
     * between sent no new request.
     */
    private static int pending() {
        return calls().size();
    }

    /** Cancels every request in flight, so that its answer arrives as a failure. */
    private static void cancelAll() {
        // Iterates the copy from calls, so cancellation can change CallManager's list without
        // breaking the loop.
        for (Object call : calls()) {
            ((Call<?>) call).cancel();
        }
    }

    @Test
    public void homeShowsBannersEntriesPricesAndNews() throws Exception {
        HomeFrg frg = mainHome();
        FragmentActivity aty = frg.getActivity();
        // The entry grid holds four rows. Row 0 is checked here by name; rows 0 to 3 are clicked
        // in the next test.
        assertEquals(4, entries(frg).getAdapter().getItemCount());
        assertEquals(aty.getString(R.string.buy_oil), text(entries(frg).getChildAt(0), R.id.id_home_name_txt));
        // Price row 1 is checked for both type and price, and row 2 only for price. The values are
        // what the test server answers.
        View p = prices(frg).getChildAt(1);
        assertEquals("#92号", text(p, R.id.id_oil_type_txt));
        assertEquals("7.60￥", text(p, R.id.id_oil_price_txt));
        assertEquals("8.13￥", text(prices(frg).getChildAt(2), R.id.id_oil_price_txt));
        assertTrue(text(frg.getView(), R.id.id_today_price_txt).startsWith("湖北"));

        ListView list = news(frg);
        // Builds row 0's view and passes it to performItemClick, which fires the click listener.
        // That opens the titled page with the news URL, and the row's title as key_des.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent h5 = started(aty, CommH5WithTitleAty.class);
        assertTrue(h5.getStringExtra("key_url").endsWith("/page/news-1"));
        assertEquals(title(frg, 0), h5.getStringExtra("key_des"));
        // Load-more appends the next page, so item 10 is the eleventh title.
        loadMore(frg);
        await(() -> news(frg).getCount() == 20);
        assertTrue(title(frg, 10).contains("（11）"));

        // banner 1 is a video (mediaType 0), banner 2 a page (mediaType 1)
        assertEquals(3, pager(frg).getAdapter().getCount());
        // instantiateItem needs a container; a detached FrameLayout lets each banner view be built
        // and clicked without the pager laying it out.
        FrameLayout box = new FrameLayout(aty);
        ((View) pager(frg).getAdapter().instantiateItem(box, 0)).performClick();
        assertTrue(started(aty, FullScreenAty.class).getStringExtra("key_url").endsWith("/media/banner-1.mp4"));
        ((View) pager(frg).getAdapter().instantiateItem(box, 1)).performClick();
        assertTrue(started(aty, CommH5WithTitleAty.class).getStringExtra("key_url").endsWith("/page/banner-2"));
    }

    /**
     * Clicks an entry row, brings up the screen started for cls, and checks that its title bar
     * shows the given string resource.
     */
    private static void opens(RecyclerView rv, int row, Class<? extends Activity> cls, int title) {
        rv.getChildAt(row).performClick();
        Activity screen = open(cls, started((Activity) rv.getContext(), cls));
        assertEquals(screen.getString(title), text(screen.getWindow().getDecorView(), R.id.id_title_txt));
    }

    @Test
    public void entriesOpenTheirScreensAndBreakRulesAsksLogin() throws Exception {
        HomeFrg frg = mainHome();
        FragmentActivity aty = frg.getActivity();
        RecyclerView rv = entries(frg);
        opens(rv, 0, BuyOilCardAty.class, R.string.buy_oil);
        opens(rv, 2, RecorBookAty.class, R.string.recharge_oil);
        opens(rv, 3, FreePlayAty.class, R.string.free_play);

        // Without a login, entry 1 starts nothing and shows the login reminder dialog instead;
        // confirming the dialog starts LoginAty.
        rv.getChildAt(1).performClick();
        assertNull(shadowOf(aty).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(aty.getString(R.string.login_remind), text(dialog.getWindow().getDecorView(), R.id.id_remind_login_txt));
        dialog.findViewById(R.id.id_login_confirm_txt).performClick();
        started(aty, LoginAty.class);

        // Once the session is marked logged in, the same entry starts BreakRulesCarAty directly.
        Session.setUserIsLogin(true);
        rv.getChildAt(1).performClick();
        open(BreakRulesCarAty.class, started(aty, BreakRulesCarAty.class));
    }

    @Test
    public void breakRulesSearchListsTheRecords() throws Exception {
        BreakRulesCarAty aty = Robolectric.buildActivity(BreakRulesCarAty.class).setup().get();
        // The prefix field starts filled, and the result screen shows it joined to the typed
        // plate: 鄂 plus A12345.
        assertEquals("鄂", text(aty.getWindow().getDecorView(), R.id.id_car_first_txt));
        ((EditText) aty.findViewById(R.id.id_car_card_num_txt)).setText("A12345");
        ((EditText) aty.findViewById(R.id.id_car_num_txt)).setText("123456");
        aty.findViewById(R.id.id_bread_rules_btn).performClick();
        // The search answers asynchronously. peek leaves the intent in place, so started can still
        // take it next.
        await(() -> shadowOf(aty).peekNextStartedActivity() != null);
        WatchCarInfoAty info = open(WatchCarInfoAty.class, started(aty, WatchCarInfoAty.class));
        assertEquals("鄂A12345", text(info.getWindow().getDecorView(), R.id.id_car_card_num_txt));
        // The total count, price and score, and row 1's reason and price, are what the test server
        // answers for plate A12345 with frame 123456.
        assertEquals("3次", text(info.getWindow().getDecorView(), R.id.id_total_break_count_txt));
        assertEquals("550￥", text(info.getWindow().getDecorView(), R.id.id_total_break_price_txt));
        assertEquals("6分", text(info.getWindow().getDecorView(), R.id.id_total_break_score_txt));
        ListView list = (ListView) info.findViewById(R.id.id_watch_car_listv);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("机动车违反规定停放", text(row, R.id.id_car_break_reason_txt));
        assertEquals("150￥", text(row, R.id.id_car_break_price_txt));
        // A successful search stores the plate without its prefix in the session.
        assertEquals("A12345", Session.getCarLsnum());
    }

    @Test
    public void breakRulesChecksEmptyFieldsAndUnknownCar() throws Exception {
        BreakRulesCarAty aty = Robolectric.buildActivity(BreakRulesCarAty.class).setup().get();
        View search = aty.findViewById(R.id.id_bread_rules_btn);
        EditText plate = (EditText) aty.findViewById(R.id.id_car_card_num_txt);
        EditText frame = (EditText) aty.findViewById(R.id.id_car_num_txt);
        // The empty-field checks run before any request. The plate is checked first, so it is the
        // plate message whenever the plate is empty, whatever the frame holds. pending therefore
        // must not grow.
        int before = pending();
        click(search);
        assertEquals(aty.getString(R.string.lsnum_is_null), hud(aty));
        plate.setText("A12345");
        click(search);
        assertEquals(aty.getString(R.string.frameno_is_null), hud(aty));
        plate.setText("");
        frame.setText("123456");
        click(search);
        assertEquals(aty.getString(R.string.lsnum_is_null), hud(aty));
        assertTrue(pending() <= before);

        // An unknown plate, and then a known plate with the wrong frame, each end in a hud message
        // from the answer and start nothing.
        plate.setText("Z99999");
        click(search);
        await(() -> "未查询到该车辆".equals(hud(aty)));
        assertNull(shadowOf(aty).getNextStartedActivity());
        assertTrue(plate.isShown());
        // a known plate with the wrong frame fails too, and the form stays for the next search
        plate.setText("A12345");
        frame.setText("999999");
        click(search);
        await(() -> "车架号与车牌不符".equals(hud(aty)));
        assertTrue(frame.isShown());
        assertEquals("999999", frame.getText().toString());
        // Correcting only the frame is enough for the same form to open the result screen.
        frame.setText("123456");
        click(search);
        await(() -> shadowOf(aty).peekNextStartedActivity() != null);
        started(aty, WatchCarInfoAty.class);
    }

    @Test
    public void newsPagingRefreshLoadMoreAndRetry() throws Exception {
        Probe frg = probe();
        await(() -> news(frg).getCount() == 10);
        loadMore(frg);
        await(() -> news(frg).getCount() == 20);
        // a failed load-more (page 3) is asked again, not skipped
        loadMore(frg);
        // Cancelling right after load-more fails the page-3 request in flight; type 505 is then
        // recorded and the list keeps its 20 items.
        cancelAll();
        await(() -> frg.types.contains(505));
        assertEquals(20, news(frg).getCount());
        // The retried page 3 holds five items, so the list reaches 25 and item 20 is the
        // twenty-first title.
        loadMore(frg);
        await(() -> news(frg).getCount() == 25);
        assertTrue(title(frg, 20).contains("（21）"));
        // A load-more past the last page adds nothing and shows the no-more-data toast.
        loadMore(frg);
        await(() -> frg.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, news(frg).getCount());
        // a refresh asks page 1 and replaces the list; the next load-more asks page 2
        frg.home().getTodayNews("汽车", "0", "1", false);
        await(() -> news(frg).getCount() == 10);
        assertTrue(title(frg, 0).contains("（1）"));
        loadMore(frg);
        await(() -> news(frg).getCount() == 20);
        assertTrue(title(frg, 10).contains("（11）"));
        // after a failed refresh, load-more asks page 1 again and it replaces the list
        frg.home().getTodayNews("汽车", "0", "1", false);
        cancelAll();
        // The count must reach 2, because the earlier 505 is still in types.
        await(() -> countOf(frg.types, 505) == 2);
        loadMore(frg);
        await(() -> news(frg).getCount() == 10);
        assertTrue(title(frg, 0).contains("（1）"));
    }

    @Test
    public void failedBannerIsRetriedThreeTimes() throws Exception {
        Probe frg = probe();
        // Waits until types 1003, 503 and 506 have each been recorded, so the start-up loads are
        // done before the retry count starts.
        await(() -> frg.types.contains(1003) && frg.types.contains(503) && frg.types.contains(506));
        frg.failBanners = true;
        // Calls getBanner directly and cancels its request. Each failure is followed by a retry
        // through loadData, which cancels again while failBanners is set. Type 1002 is recorded
        // four times, once for the call and three for the retries, and loads stays at 3 once the
        // looper is idle.
        frg.home().getBanner();
        cancelAll();
        await(() -> countOf(frg.types, 1002) == 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, frg.loads);
        // a banner load that succeeds starts the count again
        frg.failBanners = false;
        frg.home().getBanner();
        await(() -> countOf(frg.types, 1003) == 2);
        frg.failBanners = true;
        frg.home().getBanner();
        cancelAll();
        await(() -> countOf(frg.types, 1002) == 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, frg.loads);
    }

    /**
     * Counts occurrences, since types keeps every status from the fragment's whole life.
     */
    private static int countOf(List<Integer> list, int value) {
        int n = 0;
        for (int v : list) {
            if (v == value) n++;
        }
        return n;
    }

    @Test
    public void offlineShowsCacheAndSendsNothing() throws Exception {
        // An online Probe loads first. Clearing the active network then makes the second Probe
        // start offline with the same data shown.
        Probe online = probe();
        await(() -> online.types.contains(1003) && online.types.contains(503) && online.types.contains(506));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in the test.
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        int before = pending();
        Probe frg = probe();
        // Offline, each of the three start-up loads records type 1001 and sends no request. The
        // views still show three banners, three prices and ten news items, and the no-network
        // toast appears.
        assertEquals(3, countOf(frg.types, 1001));
        assertTrue(pending() <= before);
        assertEquals(3, pager(frg).getAdapter().getCount());
        assertEquals(3, prices(frg).getAdapter().getItemCount());
        assertEquals(10, news(frg).getCount());
        assertTrue(title(frg, 0).contains("（1）"));
        assertEquals(frg.getString(R.string.no_net_work), ShadowToast.getTextOfLatestToast());
        // load-more offline sends nothing either
        loadMore(frg);
        // The offline load-more records a fourth 1001 and sends nothing.
        assertEquals(4, countOf(frg.types, 1001));
        assertTrue(pending() <= before);
        // back online, load-more asks page 1 (the offline start's refresh) and then page 2
        shadowOf(cm).setActiveNetworkInfo(net);
        shadowOf(Looper.getMainLooper()).idle();
        loadMore(frg);
        // Page 1 comes back with the same ten items, so the count stays at 10 and the wait is on
        // type 506 instead.
        await(() -> countOf(frg.types, 506) == 1);
        assertEquals(10, news(frg).getCount());
        loadMore(frg);
        await(() -> news(frg).getCount() == 20);
        assertTrue(title(frg, 10).contains("（11）"));
    }
}
