/*
 * Loads the home screen's banners, fuel prices for a province, a fixed list of feature entries and
 * a paged news feed. It keeps the last usable banners, prices and first news page in preference
 * caches that the view can read back. attachView must be called first, because it derives the
 * Context and creates the three EntityCache instances and both services. Each network method
 * checks connectivity, registers its call with CallManager, enqueues it and reports through
 * onLoadingStatus. Banners report CodeStatus values, while oil and news report IntentCode.Setting
 * values, and the data goes out through updateViewWithTag or updateViewWithLoadMore with a tag
 * string. News paging lives in start, remark_start and isNoData, which both the request setup and
 * the asynchronous callbacks change.
 */
package com.talnenex.ba.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.EntityCache;
import com.talnenex.ba.constant.CodeStatus;
import com.talnenex.ba.constant.IntentCode;
import com.talnenex.ba.constant.ReturnCode;
import com.talnenex.ba.http.BaseCallback;
import com.talnenex.ba.http.CallManager;
import com.talnenex.ba.http.Http;
import com.talnenex.ba.http.request.APIService;
import com.talnenex.ba.model.BannerModel;
import com.talnenex.ba.model.HomeOilModel;
import com.talnenex.ba.model.ResponseData;
import com.talnenex.ba.model.TodayNewsModel;
import com.talnenex.ba.presenter.GeneralPresenter;
import com.talnenex.ba.utils.NetUtils;
import com.talnenex.ba.view.base.IViewController;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Desc：首页相关
 */
public class HomePresenter extends GeneralPresenter {

    private IViewController mView;

    private Context mContext;

    /**
     * Written only after a non-empty banner list has been shown, and read back by getCacheData.
     */
    private EntityCache<BannerModel> mBannerCache;

    /**
     * Holds the last non-empty oil price list, and getTodayOilCache reads it back.
     */
    private EntityCache<HomeOilModel> mOilCache;

    /**
     * Holds only the result of a refresh, never a load-more page, so getTodayNewsCache returns the
     * first page of the feed.
     */
    private EntityCache<TodayNewsModel> mTodayNewsCache;

    /**
     * start is the page last requested. remark_start is the page that the last request asked, or
     * would have asked when offline. isNoData is true when the latest news request produced no
     * data, which makes the next load-more ask remark_start.
     */
    private int start = 1;
    private int remark_start = 0;
    private boolean isNoData = false;

    /**
     * mService comes from getRedPacketService and serves banners, while mCircleService comes from
     * getCircleService and serves oil prices and news.
     */
    private APIService mService, mCircleService;

    @Override
    public void attachView(IViewController view) {
        this.mView = view;
        mContext = getContext(view);
        mBannerCache = new EntityCache<>(mContext, BannerModel.class);
        mOilCache = new EntityCache<>(mContext, HomeOilModel.class);
        mTodayNewsCache = new EntityCache<>(mContext, TodayNewsModel.class);
        mService = Http.getRedPacketService(mContext);
        mCircleService = Http.getCircleService(mContext);
    }

    @Override
    public void detachView() {

    }

    @Override
    public List<BannerModel> getCacheData() {
        // Returns the banner list that the last successful getBanner stored with a non-empty
        // result.
        return mBannerCache.getListEntity(BannerModel.class);
    }

    public List<HomeOilModel> getTodayOilCache() {
        return mOilCache.getListEntity(HomeOilModel.class);
    }

    public TodayNewsModel getTodayNewsCache() {
        return mTodayNewsCache.getEntity(TodayNewsModel.class);
    }

    @Override
    public void loadData() {
        // Only banners are requested here, because oil prices and news take arguments from the
        // caller and are requested through their own methods.
        getBanner();
    }

    /**
     * 获取轮播图
     */

    public void getBanner() {

        // When offline, the view gets ERROR_NET, no request is made and the cached banners stay as
        // they were.
        if (!NetUtils.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_NET, CodeStatus.Gegeneral.ERROR_NET);
        } else {
            Call<ResponseData<List<BannerModel>>> call = mService.getBanners(9002, 0);
            CallManager.add(call);
            call.enqueue(new BaseCallback<ResponseData<List<BannerModel>>>() {
                @Override
                public void onResponse(Call<ResponseData<List<BannerModel>>> call, Response<ResponseData<List<BannerModel>>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ResponseData<List<BannerModel>> res = response.body();
                        if (res.getRet() == ReturnCode.SUCCESS) {
                            List<BannerModel> banners = res.getData();
                            if (banners != null) {
                                // A non-null but empty list is reported as DATA_SUCCESS_NULL and
                                // is neither shown nor cached, so an empty reply never overwrites
                                // banners cached earlier.
                                if (!banners.isEmpty()) {
                                    mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                            CodeStatus.Gegeneral.DATA_SUCCESS_FULL);
                                    // The view is updated before the cache write, so a failing
                                    // write cannot keep fresh banners off the screen; the
                                    // exception is only printed.
                                    mView.updateViewWithTag(banners, "home_banner");
                                    try {
                                        mBannerCache.putListEntity(banners);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                            CodeStatus.Gegeneral.DATA_SUCCESS_NULL);
                                }
                            } else {
                                // Null data, a failing return code, an HTTP error and a transport
                                // failure all end in the same ERROR_DATA status, so the view
                                // cannot tell them apart.
                                mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                        CodeStatus.Gegeneral.ERROR_DATA);
                            }
                        } else {
                            mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                    CodeStatus.Gegeneral.ERROR_DATA);
                        }
                    } else {
                        mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                CodeStatus.Gegeneral.ERROR_DATA);
                    }
                }

                @Override
                public void onFailure(Call<ResponseData<List<BannerModel>>> call, Throwable t) {
                    super.onFailure(call, t);
                    mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                            CodeStatus.Gegeneral.ERROR_DATA);
                }
            });
        }

    }

    /**
     * 获取首页油价
     */
    public void getTodayOilPrice(String prov) {
        if (!NetUtils.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_NET, CodeStatus.Gegeneral.ERROR_NET);
        } else {
            // The province string goes to the service as given. The reply is handled like banners,
            // but the TODAY_OIL codes mark success, empty and error so that the view can tell oil
            // results from banner results.
            Call<ResponseData<List<HomeOilModel>>> call = mCircleService.getTodayOils(9002, prov);
            CallManager.add(call);
            call.enqueue(new BaseCallback<ResponseData<List<HomeOilModel>>>() {
                @Override
                public void onResponse(Call<ResponseData<List<HomeOilModel>>> call, Response<ResponseData<List<HomeOilModel>>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ResponseData<List<HomeOilModel>> res = response.body();
                        if (res.getRet() == ReturnCode.SUCCESS) {
                            List<HomeOilModel> oils = res.getData();
                            if (oils != null) {
                                if (!oils.isEmpty()) {
                                    mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                            IntentCode.Setting.TODAY_OIL_SUCCESS);
                                    // The tag "home_oil" lets updateViewWithTag route this list
                                    // apart from the "home_banner" list.
                                    mView.updateViewWithTag(oils, "home_oil");
                                    try {
                                        // A cache write failure is printed and ignored, because
                                        // the prices are already on screen.
                                        mOilCache.putListEntity(oils);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                            IntentCode.Setting.TODAY_OIL_NULL);
                                }
                            } else {
                                mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                        IntentCode.Setting.TODAY_OIL_ERROR);
                            }
                        } else {
                            mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                    IntentCode.Setting.TODAY_OIL_ERROR);
                        }
                    } else {
                        mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                IntentCode.Setting.TODAY_OIL_ERROR);
                    }
                }

                @Override
                public void onFailure(Call<ResponseData<List<HomeOilModel>>> call, Throwable t) {
                    super.onFailure(call, t);
                    mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                            IntentCode.Setting.TODAY_OIL_ERROR);
                }
            });
        }
    }

    /**
     * 获取首页功能入口列表
     */
    public List<HomeOilModel> getData(String tag) {
        // Builds a new list on every call and makes no network request. Any tag other than
        // "home_title", including null, yields an empty list. For "home_title", four entries are
        // added in a fixed order, each pairing a drawable with a string resource.
        List<HomeOilModel> mRecyclers = new ArrayList<>();
        if (TextUtils.equals(tag, "home_title")) {
            HomeOilModel model = new HomeOilModel(R.drawable.ic_recharge,
                    mContext.getString(R.string.buy_oil));
            HomeOilModel model1 = new HomeOilModel(R.drawable.ic_find_break_rule,
                    mContext.getString(R.string.find_bad_rule));
            HomeOilModel model2 = new HomeOilModel(R.drawable.ic_record_oil,
                    mContext.getString(R.string.recharge_oil));
            HomeOilModel model3 = new HomeOilModel(R.drawable.ic_free_play,
                    mContext.getString(R.string.free_play));
            mRecyclers.add(model);
            mRecyclers.add(model1);
            mRecyclers.add(model2);
            mRecyclers.add(model3);
        }

        return mRecyclers;
    }

    /**
     * 获取首页今日热点
     */
    public void getTodayNews(String channelName, String needContent, String needHtml, final boolean loadMore) {

        // When offline, no request is made, but the paging fields still move as if the request had
        // failed. For example, with start 3 and isNoData false, an offline load-more sets
        // remark_start to 4, and the next online load-more then asks for page 4 and sets start to
        // 4.
        if (!NetUtils.isNetworkConnected(mContext)) {
            mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_NET,
                    CodeStatus.Gegeneral.ERROR_NET, "", loadMore);
            // Going offline also marks the list as having no data, so the next load-more asks the
            // page that this request would have asked: page 1 for a refresh.
            remark_start = !loadMore ? 1 : isNoData ? remark_start : start + 1;
            isNoData = true;
        } else {
            // Paging trace: a refresh asks for page 1 and a load-more asks for page 2. If page 2
            // fails, isNoData becomes true, so the next load-more asks for remark_start, which is
            // page 2 again. Once that succeeds, the following load-more asks for page 3.
            if (!loadMore) {
                start = 1;
                isNoData = false;
            } else {
                if (isNoData) {
                    start = remark_start;
                } else {
                    start = start + 1;
                }
            }
            // Remember the page just requested so a failed refresh or load-more can be retried with
            // the same number.
            remark_start = start;

            // Each request asks for 10 items of page start. The channel name and the two content
            // flags come from the caller unchanged.
            Call<ResponseData<TodayNewsModel>> call = mCircleService.getTodayNews(2002, "", channelName, needContent, needHtml, "", 10, start);
            CallManager.add(call);
            call.enqueue(new BaseCallback<ResponseData<TodayNewsModel>>() {
                @Override
                public void onResponse(Call<ResponseData<TodayNewsModel>> call, Response<ResponseData<TodayNewsModel>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        ResponseData<TodayNewsModel> res = response.body();
                        if (res.getRet() == ReturnCode.SUCCESS) {
                            TodayNewsModel todayNews = res.getData();
                            if (todayNews != null) {
                                // Clearing isNoData lets the next load-more advance from start
                                // instead of repeating remark_start.
                                isNoData = false;
                                // loadMore is passed back with every news status, so the view can
                                // match the status to a refresh or a load-more.
                                mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                        IntentCode.Setting.TODAY_NEWS_SUCCESS, "", loadMore);
                                // Page 1 asked again by a load-more, after a failed refresh, replaces the list.
                                mView.updateViewWithLoadMore(todayNews, loadMore && start > 1, "home_news");
                                try {
                                    // Only a refresh replaces the cached entity, so later
                                    // load-more pages never overwrite the cached first page.
                                    if (!loadMore) {
                                        mTodayNewsCache.putEntity(todayNews);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Every outcome without data sets isNoData, so the next load-more
                                // asks for this same page number again rather than skipping it.
                                isNoData = true;
                                mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                        IntentCode.Setting.TODAY_NEWS_ERROR, "", loadMore);
                            }
                        } else {
                            isNoData = true;
                            mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                    IntentCode.Setting.TODAY_NEWS_ERROR, "", loadMore);
                        }
                    } else {
                        isNoData = true;
                        mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                                IntentCode.Setting.TODAY_NEWS_ERROR, "", loadMore);
                    }
                }

                @Override
                public void onFailure(Call<ResponseData<TodayNewsModel>> call, Throwable t) {
                    super.onFailure(call, t);
                    // A transport failure is treated like an empty or failed reply, so the page is
                    // asked for again on the next load-more.
                    isNoData = true;
                    mView.onLoadingStatus(mView, true, CodeStatus.Gegeneral.ERROR_DATA,
                            IntentCode.Setting.TODAY_NEWS_ERROR, "", loadMore);
                }
            });
        }

    }
}
