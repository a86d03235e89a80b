/*
 * Home screen fragment showing a banner pager, a horizontal shortcut row, a horizontal row of
 * today's oil prices and a news list with a load-more button. initView sets up the adapters and
 * listeners, and initData fills them, so initView must run first. initData shows any data cached
 * by HomePresenter straight away and then requests fresh data, which comes back through
 * updateViewWithTag and updateViewWithLoadMore. Status codes arrive in handlerByPage, which
 * retries failed banner and oil-price loads at most three times each, resets those counts on
 * success and falls back to cached news on news errors.
 */
package com.talnenex.ba.view.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talnenex.ba.R;
import com.talnenex.ba.constant.CodeStatus;
import com.talnenex.ba.constant.IntentCode;
import com.talnenex.ba.model.BannerModel;
import com.talnenex.ba.model.HomeOilModel;
import com.talnenex.ba.model.NewsContentModel;
import com.talnenex.ba.model.TodayNewsModel;
import com.talnenex.ba.presenter.impl.HomePresenter;
import com.talnenex.ba.utils.DensityUtils;
import com.talnenex.ba.utils.ToastUtil;
import com.talnenex.ba.view.activity.BreakRulesCarAty;
import com.talnenex.ba.view.activity.BuyOilCardAty;
import com.talnenex.ba.view.activity.CommH5WithTitleAty;
import com.talnenex.ba.view.activity.FreePlayAty;
import com.talnenex.ba.view.activity.RecorBookAty;
import com.talnenex.ba.view.adapter.BannerPagerAdapter;
import com.talnenex.ba.view.adapter.HomeOilAdp;
import com.talnenex.ba.view.adapter.HomeOilHolder;
import com.talnenex.ba.view.base.BaseCommFrg;
import com.talnenex.ba.view.base.CommonAdapter;
import com.talnenex.ba.view.base.ViewHolder;
import com.talnenex.ba.widget.MyListView;
import com.talnenex.ba.widget.banner.BannerIndicator;
import com.talnenex.ba.widget.banner.LoopViewPager;
import com.talnenex.ba.widget.myrecycleview.BaseAdapter;
import com.talnenex.ba.widget.myrecycleview.ScrollRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeFrg extends BaseCommFrg implements AdapterView.OnItemClickListener {

    @BindView(R.id.id_home_scrollv)
    ScrollView mScrollV;
    @BindView(R.id.id_load_more_btn)
    Button mBtnLoadMore;
    @BindView(R.id.id_layout_banner)
    FrameLayout mLayoutBanner;
    @BindView(R.id.id_home_viewpager)
    LoopViewPager mViewpager;
    @BindView(R.id.id_home_indicator)
    BannerIndicator mIndicator;
    @BindView(R.id.id_home_recycler)
    ScrollRecycler mRecycler;
    @BindView(R.id.id_today_price_txt)
    TextView mTxtTodayOilPrice;
    @BindView(R.id.id_oil_price_recycle)
    ScrollRecycler mOilPriceRecycle;
    @BindView(R.id.id_home_news_listv)
    MyListView mNewsListv;

    private BannerPagerAdapter mBannerAdp;
    /**
     * Number of banner retries since the last success; capped at 3 in handlerByPage and reset to 0
     * on DATA_SUCCESS_FULL.
     */
    private int mRecordBannerCount = 0;
    private HomeOilAdp mRecyclerAdp;
    private List<HomeOilModel> mRecyclers = new ArrayList<>();
    private HomeOilAdp mOilPriceAdp;
    private List<HomeOilModel> mOilPrice = new ArrayList<>();
    private int mRecordOilCount = 0;
    /**
     * The news adapter reads this same list object, so updates change it in place and then notify
     * the adapter.
     */
    private List<NewsContentModel> mNewsList = new ArrayList<>();
    private CommonAdapter<NewsContentModel> mNewsAdp;

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        // The layout is inflated without a parent and handed to the base loadView as its child
        // view; whatever the base returns becomes the fragment's view.
        View rootView = inflater.inflate(R.layout.frg_home, null, false);
        return super.loadView(inflater, rootView);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void initView() {
        // When the finger lifts, the load-more button appears if the content is scrolled to the
        // bottom. For example, a child 2000px tall with an 800px viewport and scrollY 1200 gives
        // 2000 <= 2000, so it shows. Returning false lets the ScrollView still handle the touch.
        mScrollV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mScrollV.getChildAt(0).getMeasuredHeight() <=
                                mScrollV.getScrollY() + mScrollV.getHeight()) {
                            mBtnLoadMore.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                }
                return false;
            }
        });

        // The banner height keeps a 750:300 ratio to the screen width; with integer math a 1080px
        // screen gives 1080*300/750 = 432px. requestLayout is needed because the params object is
        // changed in place.
        mLayoutBanner.getLayoutParams().height = DensityUtils.getScreenW(getActivity()) * 300 / 750;
        mLayoutBanner.requestLayout();

        LinearLayoutManager mRecycleLayoutManager = new LinearLayoutManager(frg);
        mRecycler.setLayoutManager(mRecycleLayoutManager);
        mRecycleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Item clicks in the shortcut row go to OnRecyclerItemClick, which chooses a screen by
        // position.
        mRecyclerAdp = new HomeOilAdp(mRecyclers, new OnRecyclerItemClick());
        mRecycler.setAdapter(mRecyclerAdp);
        mRecycler.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager mOilPriceLayoutManager = new LinearLayoutManager(frg);
        mOilPriceRecycle.setLayoutManager(mOilPriceLayoutManager);
        mOilPriceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The oil-price row gets no click listener; it only displays the rows built in
        // updateViewWithTag.
        mOilPriceAdp = new HomeOilAdp();
        mOilPriceRecycle.setAdapter(mOilPriceAdp);
        mOilPriceRecycle.setItemAnimator(new DefaultItemAnimator());

        mNewsAdp = new CommonAdapter<NewsContentModel>(frg, mNewsList, R.layout.adp_today_news) {
            @Override
            public void convert(ViewHolder helper, NewsContentModel item) {
                // getImageurls is used without a null check. Hiding the image when the list is
                // empty stops a recycled row from keeping the previous item's picture.
                List<NewsContentModel.ImageUrl> imgs = item.getImageurls();
                if (!imgs.isEmpty()) {
                    helper.getViewById(R.id.id_news_pic_img).setVisibility(View.VISIBLE);
                    helper.setRoundImageByUrl(R.id.id_news_pic_img, imgs.get(0).getUrl(), R.color.color_999999, frg);
                } else {
                    helper.getViewById(R.id.id_news_pic_img).setVisibility(View.GONE);
                }
                helper.setText(R.id.id_news_title_txt, item.getTitle());
                helper.setText(R.id.id_news_time_txt, item.getPubDate());
            }
        };
        mNewsListv.setAdapter(mNewsAdp);
        // Clicks on news rows go to onItemClick at the bottom of this class.
        mNewsListv.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Cached banners are shown first, and getBanner is called whether or not a cache exists.
        List<BannerModel> banners = ((HomePresenter) presenter).getCacheData();
        if (banners != null && !banners.isEmpty()) {
            updateViewWithTag(banners, "home_banner");
        }
        ((HomePresenter) presenter).getBanner();

        // The shortcut row is filled synchronously from the presenter, with no request made here.
        List<HomeOilModel> recycles = ((HomePresenter) presenter).getData("home_title");
        mRecyclerAdp.fillList(recycles);

        List<HomeOilModel> todayOils = ((HomePresenter) presenter).getTodayOilCache();
        if (todayOils != null && !todayOils.isEmpty()) {
            updateViewWithTag(todayOils, "home_oil");
        }
        // The region label and the region passed to getTodayOilPrice, here and in the retry in
        // handlerByPage, are written separately and must match.
        mTxtTodayOilPrice.setText("湖北境内 " + getString(R.string.today_oil_price));
        ((HomePresenter) presenter).getTodayOilPrice("湖北");

        // Cached news is applied with loadMore false, so it replaces the list rather than adding
        // to it.
        TodayNewsModel todayNews = ((HomePresenter) presenter).getTodayNewsCache();
        if (todayNews != null) {
            updateViewWithLoadMore(todayNews, false, "home_news");
        }
        ((HomePresenter) presenter).getTodayNews("汽车", "0", "1", false);
    }

    @OnClick({R.id.id_load_more_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_load_more_btn:
                ((HomePresenter) presenter).getTodayNews("汽车", "0", "1", true);
                mBtnLoadMore.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void updateViewWithTag(T t, String tag) {
        super.updateViewWithTag(t, tag);
        if (t == null) {
            return;
        }
        if (TextUtils.equals("home_banner", tag)) {
            // The cast is unchecked, so callers must pass a List of BannerModel with this tag.
            List<BannerModel> mBanners = (List<BannerModel>) t;
            if (mBanners == null || mBanners.isEmpty()) {
                return;
            }
            // Each banner update builds a new pager adapter and binds the indicator to the pager
            // again.
            mBannerAdp = new BannerPagerAdapter(mBanners, frg);
            mViewpager.setAdapter(mBannerAdp);
            mIndicator.setViewPager(mViewpager);

        } else if (TextUtils.equals("home_oil", tag)) {
            List<HomeOilModel> recycles = (List<HomeOilModel>) t;
            // Each incoming model becomes three rows in the order #0, #92, #95; two models give
            // six rows.
            List<HomeOilModel> mOils = new ArrayList<>();
            HomeOilModel oil;
            // 默认显示 #0号、#92号、#95号
            for (HomeOilModel model : recycles) {
                oil = new HomeOilModel("#0号", model.getP0());
                HomeOilModel oil1 = new HomeOilModel("#92号", model.getP92());
                HomeOilModel oil2 = new HomeOilModel("#95号", model.getP95());
                mOils.add(oil);
                mOils.add(oil1);
                mOils.add(oil2);
            }
            mOilPriceAdp.fillList(mOils);
        }
    }

    @Override
    public <T> void updateViewWithLoadMore(T t, boolean loadMore, String tag) {
        // For a non-empty page, a refresh clears the list and an append keeps it: 20 shown plus 20
        // loaded more gives 40, while a refresh of 20 leaves 20. An empty page hides load-more and
        // shows a toast, and a null content list changes nothing.
        if (t == null) {
            return;
        }
        TodayNewsModel newsList = (TodayNewsModel) t;

        List<NewsContentModel> todayNews = newsList.getContentlist();
        if (todayNews != null) {
            if (!todayNews.isEmpty()) {
                if (!loadMore) {
                    mNewsList.clear();
                }
                mNewsList.addAll(todayNews);
                mNewsAdp.notifyDataSetChanged();

            } else {
                mBtnLoadMore.setVisibility(View.INVISIBLE);
                ToastUtil.showToast(getString(R.string.no_more_data));
            }
        }
    }

    @Override
    public void handlerByPage(int flag1, int flag2) {
        // Only flag2 is checked; it carries the status code.
        switch (flag2) {
            // 网络异常
            case CodeStatus.Gegeneral.ERROR_NET:
                ToastUtil.showToast(getString(R.string.no_net_work));
                break;
            // 广告页数据异常
            case CodeStatus.Gegeneral.ERROR_DATA:
                // Retries happen while the count is 0, 1 or 2, so at most three calls to loadData
                // are made before the next success.
                if (mRecordBannerCount < 3) {
                    mRecordBannerCount += 1;
                    // 加载广告页数据
                    ((HomePresenter) presenter).loadData();
                }
                break;
            case IntentCode.Setting.TODAY_OIL_ERROR:
                if (mRecordOilCount < 3) {
                    mRecordOilCount += 1;
                    ((HomePresenter) presenter).getTodayOilPrice("湖北");
                }
                break;
            // Resetting on success gives a later failure a fresh set of three retries.
            case CodeStatus.Gegeneral.DATA_SUCCESS_FULL:
                mRecordBannerCount = 0;
                break;
            case IntentCode.Setting.TODAY_OIL_SUCCESS:
                mRecordOilCount = 0;
                break;
        }
    }

    @Override
    public void handlerByPage(int flag1, int flag2, boolean loadMore) {
        // Unlike the banner and oil paths, this news path keeps no retry count.
        switch (flag2) {
            case CodeStatus.Gegeneral.ERROR_NET:
                ToastUtil.showToast(getString(R.string.no_net_work));
                break;
            case IntentCode.Setting.TODAY_NEWS_ERROR:
                TodayNewsModel todayNews = ((HomePresenter) presenter).getTodayNewsCache();
                if (todayNews != null) {
                    // The cache goes through updateViewWithTag with "home_news", a tag this class
                    // does not handle itself.
                    updateViewWithTag(todayNews, "home_news");
                } else if (!loadMore) {
                    ((HomePresenter) presenter).getTodayNews("汽车", "0", "1", loadMore);
                }
                break;
        }
    }

    /**
     * Maps the tapped position in the shortcut row to a screen. Position 1 opens only if
     * isLogin(true) passes, and any position above 3 does nothing.
     */
    public class OnRecyclerItemClick implements BaseAdapter.OnItemClickListener<HomeOilModel, HomeOilHolder> {

        @Override
        public void onItemClick(HomeOilHolder holder, HomeOilModel data) {
            // The layout position is used for the choice, so the order of the items from
            // getData("home_title") decides which screen opens.
            int position = holder.getLayoutPosition();

            switch (position) {
                case 0://  加油卡
                    showActivity(frg, BuyOilCardAty.class);
                    break;
                case 1://  违章
                    if (isLogin(true)) {
                        showActivity(frg, BreakRulesCarAty.class);
                    }
                    break;
                case 2://  预约加油
                    showActivity(frg, RecorBookAty.class);
                    break;
                case 3://  吃喝玩乐
                    showActivity(frg, FreePlayAty.class);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the tapped article's link in the in-app web page screen, using the article title
        // as the page title.
        NewsContentModel model = mNewsAdp.getItem(position);
        CommH5WithTitleAty.startCommonH5(frg, model.getLink(), model.getTitle());
    }
}
