/*
 * Wraps a subclass's content view in a shared frame that also holds a full-page status panel
 * (loading, no network, load failure, empty) and a short-lived top banner, and can add a floating
 * search bar that hides and shows with scrolling. loadView(inflater, content) creates
 * mCommContentLl, and the search-bar and status methods write into that frame. The onLoadingStatus
 * overloads send each loading status to one of three places: a controller's handlerByPage, the
 * full-page panel through dataStatus, or the banner through showRemindDialog. Which one is chosen
 * depends on the controller, on isUpdateView and on hasDataInPage. Scroll events from an
 * observable list or recycler view drive mSearchTop through two animations that initAnim loads
 * once.
 */
package com.talnenex.ba.view.base;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnenex.ba.R;
import com.talnenex.ba.constant.CodeStatus;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.widget.observable.ObservableListView;
import com.talnenex.ba.widget.observable.ObservableRecyclerView;
import com.talnenex.ba.widget.observable.ObservableScrollViewCallbacks;
import com.talnenex.ba.widget.observable.ScrollState;

public abstract class BaseCommFrg extends CheckPermissionsFrg implements ObservableScrollViewCallbacks{

	/**
	 * Natural height of the floating search bar, measured once; 0 means it has not been measured
	 * yet. Scrolling past it enables the hide and show animations.
	 */
	private int searchHeight = 0;

    /**
     * Set on every scroll event. With searchHeight 120 and scrollY 150 it is true; at scrollY 80
     * it is false, so the floating bar does not animate while the list's header copy may still be
     * on screen.
     */
    private boolean canAnim = false;
    /**
     * Content area inside the shared frame. It holds the subclass view and the floating search
     * bar, and it is hidden while the status panel is shown.
     */
    public FrameLayout mCommContentLl;

    public String clickId;

	/**
	 * The search bar copy that lives inside the list, as a header or as a view returned to the
	 * caller; removeTopSearch removes it from the list.
	 */
	private ViewGroup mSearchWrapper;
	private SearchBarClick mSearchBarClick;
	/**
	 * The floating search bar copy. It is null until initSearchBar runs, and that same call
	 * registers the scroll callbacks that use it.
	 */
	FrameLayout mSearchTop;

    /**
     * These fields are assigned and cleared by the view binder, so they are not private.
     */
    @BindView(R.id.id_comm_fail_ll) View mErrorNetOrData;
    @BindView(R.id.id_comm_fail_img) ImageView mImgError;
    @BindView(R.id.id_comm_fail_txt) TextView mTxtError;

    /** 单次刷新数据提醒 */
    @BindView(R.id.id_refresh_status_ll) RelativeLayout mRefreshErrorLL;
    @BindView(R.id.id_refresh_status_txt) TextView mTxtRefreshError;
    /**
     * Set through setOnRefreshDataListener; refreshBg calls it when the failure panel is tapped.
     */
    IRefreshPageListener mListener;

    public boolean canRefresh = true;

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        Log.d("test", "audio this is onScrollChanged" + scrollY);
        // This is recomputed on every scroll, so a later finger-up or cancel event uses the most
        // recent offset.
        canAnim = scrollY > searchHeight;
        // At the very top the list's own header copy is showing, so the floating bar becomes
        // transparent and stops taking taps.
        if(scrollY == 0){
            mSearchTop.setAlpha(0);
            mSearchTop.setClickable(false);
            return;
        }
        // The alpha check restores the bar only once after leaving the top, instead of on every
        // scroll event.
        if(mSearchTop.getAlpha() == 0){
            mSearchTop.setAlpha(1);
            mSearchTop.setClickable(true);
        }
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		// On UP the bar plays the out animation only if it is visible and the list is past
		// searchHeight; that animation's end listener sets it INVISIBLE.
		if(scrollState == ScrollState.UP){
            if(mSearchTop.getVisibility() == View.VISIBLE && canAnim)
			    mSearchTop.startAnimation(outAnim);
		}else if(scrollState == ScrollState.DOWN){
            // DOWN only brings back a bar left INVISIBLE by the out animation. A bar set GONE by
            // hideTopSearch or removeTopSearch stays hidden.
            if(!canAnim) return;
            if(mSearchTop.getVisibility() == View.INVISIBLE){
                mSearchTop.startAnimation(inAnim);
            }
        }
	}

	protected void initSearchBar(ObservableListView observableListView, SearchBarClick searchBarClick, String desc) {
        this.mSearchBarClick = searchBarClick;
        // The bar is inflated with the content frame as parent so that it gets layout params, but
        // it is not attached here; addView below attaches it, drawn above the content.
        mSearchTop = (FrameLayout)getActivity().getLayoutInflater().inflate(R.layout.layout_search_bar, mCommContentLl, false);
        ((TextView)mSearchTop.findViewById(R.id.id_search_key)).setText(desc);

        mSearchTop.setOnClickListener(searchClickListener);

        mCommContentLl.addView(mSearchTop);

        // Measured only on the first setup. Passing 0 twice is an UNSPECIFIED measure spec, so
        // this reads the layout's natural height.
        if(searchHeight == 0) {
            mSearchTop.measure(0, 0);
            Log.d("audio", "searchHeight " + mSearchTop.getMeasuredHeight());
            searchHeight = mSearchTop.getMeasuredHeight();
        }
        // A second copy, inflated without a parent, becomes the list header; both copies show the
        // same text and share the same click listener.
        mSearchWrapper = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_search_bar, null, false);
        ((TextView)mSearchWrapper.findViewById(R.id.id_search_key)).setText(desc);
        mSearchWrapper.setVisibility(View.VISIBLE);
        mSearchWrapper.setOnClickListener(searchClickListener);
        observableListView.addHeaderView(mSearchWrapper);
        // Registering this fragment is what routes the list's scroll events to onScrollChanged and
        // onUpOrCancelMotionEvent.
        observableListView.setScrollViewCallbacks(this);
        initAnim();
    }

    /**
     * Hides only the floating copy; the header copy stays in the list.
     */
    protected void hideTopSearch(ObservableListView observableListView) {
        observableListView.setOnScrollListener(null);
        if(mSearchTop != null){
            // GONE rather than INVISIBLE stops the DOWN branch of onUpOrCancelMotionEvent from
            // showing the bar again.
            mSearchTop.setVisibility(View.GONE);
        }
    }

	protected void removeTopSearch(ObservableListView observableListView) {
		observableListView.setOnScrollListener(null);
		if(mSearchTop != null){
			mSearchTop.setVisibility(View.GONE);
			// The header is removed only when mSearchTop exists, that is, after an initSearchBar
			// call.
			observableListView.removeHeaderView(mSearchWrapper);
		}
	}
	
	/**
	 * Returns a search bar for the caller to place itself, for example inside a recycler adapter.
	 * It replaces mSearchWrapper, so a later removeTopSearch targets this view.
	 */
	protected View getSearchLayout(ViewGroup parent, String desc){
		mSearchWrapper = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.layout_search_bar, parent, false);
        ((TextView)mSearchWrapper.findViewById(R.id.id_search_key)).setText(desc);
        mSearchWrapper.setVisibility(View.VISIBLE);
        mSearchWrapper.setOnClickListener(searchClickListener);
		return mSearchWrapper;
	}

    /**
     * The recycler variant adds only the floating copy; any copy inside the list must come from
     * getSearchLayout.
     */
    protected void initSearchBar(ObservableRecyclerView observableRecyclerView, SearchBarClick searchBarClick, String desc) {
        this.mSearchBarClick = searchBarClick;

        mSearchTop = (FrameLayout)getActivity().getLayoutInflater().inflate(R.layout.layout_search_bar, mCommContentLl, false);
        ((TextView)mSearchTop.findViewById(R.id.id_search_key)).setText(desc);

        mCommContentLl.addView(mSearchTop);
        if(searchHeight == 0) {
            mSearchTop.measure(0, 0);
            Log.d("audio", "searchHeight " + mSearchTop.getMeasuredHeight());
            searchHeight = mSearchTop.getMeasuredHeight();
        }
        mSearchTop.setOnClickListener(searchClickListener);

        observableRecyclerView.setScrollViewCallbacks(this);
        initAnim();
    }

	private void initAnim(){
        // Both animations are created on the first setup and reused by later initSearchBar calls
        // on the same fragment.
        if (outAnim == null) {
            outAnim = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.top_out_anim);
            outAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Leaving the bar INVISIBLE, not GONE, is the state that the DOWN branch
                    // checks before animating it back.
                    mSearchTop.setVisibility(View.INVISIBLE);
                }
            });
            inAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.top_in_anim);
            inAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Set VISIBLE at the end so the bar can be hidden again on the next UP event.
                    mSearchTop.setVisibility(View.VISIBLE);
                }
            });
        }
    }



    /**
     * Final and returns null, so subclasses supply content through the two-argument loadView.
     */
    @Override
    public final @Nullable View loadView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View loadView(LayoutInflater mInflater, View mContentView) {
        // The shared frame is inflated without a parent and returned as the root view.
        View loading = mInflater.inflate(R.layout.frg_comm_refresh_data, null, false);
        mCommContentLl = (FrameLayout) loading.findViewById(R.id.id_comm_content_ll);
        // With null content, the frame is returned with an empty content area that the search bar
        // can still be added to.
        if (mContentView != null && mCommContentLl != null)
            mCommContentLl.addView(mContentView);
        return loading;
    }

    @Override
    public <T> void updateView(T t) {
        super.updateView(t);
    }

    /**
     * Empty here, so load-more updates do nothing unless a subclass overrides this.
     */
    @Override
    public <T> void updateViewWithLoadMore(T t, int mLoadingStatus, String mLoadingError,
                                           boolean isShowLoadMore, boolean canLoadMore, int mH) {
    }

    /**
     * Routing rules for each status: if isUpdateView is true and a controller is given,
     * handlerByPage handles it. Otherwise an empty page gets the matching full-page panel, while a
     * page that already has data gets the banner on errors and no change while loading. Example:
     * ERROR_NET, hasDataInPage true, isUpdateView false leads to showRemindDialog(0, 0), the
     * no-network banner.
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isUpdateView, int mLoadingStatus,
                                        int mH) {
        // Nothing happens while frg is null.
        if(frg == null) return;
        switch (mLoadingStatus) {
            case CodeStatus.Gegeneral.DATA_LOADING:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        // Style 0 is the loading panel, shown only when the page has no data and
                        // no controller takes over.
                        dataStatus(0);
                    }
                }
                break;
            case CodeStatus.Gegeneral.ERROR_NET:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        showRemindDialog(0, 0);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        dataStatus(1);
                    }
                }
                break;
            case CodeStatus.Gegeneral.ERROR_DATA:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        showRemindDialog(1, 0);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        dataStatus(2);
                    }
                }
                break;
            case CodeStatus.Gegeneral.DATA_SUCCESS_FULL:
                // Both success statuses first call style 4, which brings back the content and
                // hides the panel, before any controller is told.
                dataStatus(4);
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    }
                }
                break;
            case CodeStatus.Gegeneral.DATA_SUCCESS_NULL:
                dataStatus(4);
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        // After the style 4 reset this switches to the empty panel, so an empty
                        // result on an empty page ends on style 3.
                        dataStatus(3);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Same routing as the four-argument overload, with one difference. Where the page has data and
     * no controller takes over, a non-empty mPrompt is shown as an SVProgressHUD info message,
     * unless a HUD is already showing for frg. That includes the loading and success cases, which
     * otherwise change nothing.
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isUpdateView, int mLoadingStatus,
                                                int mH, String mPrompt) {
        if(frg == null) return;
        switch (mLoadingStatus) {
            case CodeStatus.Gegeneral.DATA_LOADING:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        if(!StringUtils.isEmpty(mPrompt) && !SVProgressHUD.isShowing(frg)) {
                            SVProgressHUD.showInfoWithStatus(frg, mPrompt);
                        }
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        dataStatus(0);
                    }
                }
                break;
            case CodeStatus.Gegeneral.ERROR_NET:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        if(!StringUtils.isEmpty(mPrompt) && !SVProgressHUD.isShowing(frg)) {
                            SVProgressHUD.showInfoWithStatus(frg, mPrompt);
                        }else {
                            showRemindDialog(0, 0);
                        }
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        dataStatus(1);
                    }
                }
                break;
            case CodeStatus.Gegeneral.ERROR_DATA:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        if(!StringUtils.isEmpty(mPrompt) && !SVProgressHUD.isShowing(frg)) {
                            SVProgressHUD.showInfoWithStatus(frg, mPrompt);
                        }else {
                            showRemindDialog(1, 0);
                        }
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        dataStatus(2);
                    }
                }
                break;
            case CodeStatus.Gegeneral.DATA_SUCCESS_FULL:
                dataStatus(4);
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        if(!StringUtils.isEmpty(mPrompt) && !SVProgressHUD.isShowing(frg)) {
                            SVProgressHUD.showInfoWithStatus(frg, mPrompt);
                        }
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        if(!StringUtils.isEmpty(mPrompt) && !SVProgressHUD.isShowing(frg)) {
                            SVProgressHUD.showInfoWithStatus(frg, mPrompt);
                        }
                    }
                }
                break;
            case CodeStatus.Gegeneral.DATA_SUCCESS_NULL:
                dataStatus(4);
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        if(!StringUtils.isEmpty(mPrompt) && !SVProgressHUD.isShowing(frg)) {
                            SVProgressHUD.showInfoWithStatus(frg, mPrompt);
                        }
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH);
                    } else {
                        dataStatus(3);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Same routing as the four-argument overload, except that controllers receive isShowLoadMore
     * as well; mPrompt is not read in this overload.
     */
    @Override
    public void onLoadingStatus(
            IViewController mView, boolean isUpdateView, int mLoadingStatus, int mH, String mPrompt, boolean isShowLoadMore) {
        if(frg == null) return;
        switch (mLoadingStatus) {
            case CodeStatus.Gegeneral.DATA_LOADING:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore);
                    } else {
                        dataStatus(0);
                    }
                }
                break;
            case CodeStatus.Gegeneral.ERROR_NET:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore);
                    } else {
                        showRemindDialog(0, 0);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore);
                    } else {
                        dataStatus(1);
                    }
                }
                break;
            case CodeStatus.Gegeneral.ERROR_DATA:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore);
                    } else {
                        showRemindDialog(1, 0);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore);
                    } else {
                        dataStatus(2);
                    }
                }
                break;
            case CodeStatus.Gegeneral.DATA_SUCCESS_FULL:
                dataStatus(4);
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore);
                    }
                }
                break;
            case CodeStatus.Gegeneral.DATA_SUCCESS_NULL:
                dataStatus(4);
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore);
                    } else {
                        dataStatus(3);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Same routing again, passing both isShowLoadMore and canLoadMore to the controller; mPrompt
     * is not read here either.
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isUpdateView, int mLoadingStatus,
                                int mH, String mPrompt, boolean isShowLoadMore, boolean canLoadMore) {
        if(frg == null) return;
        switch (mLoadingStatus) {
            case CodeStatus.Gegeneral.DATA_LOADING:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore, canLoadMore);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore, canLoadMore);
                    } else {
                        dataStatus(0);
                    }
                }
                break;
            case CodeStatus.Gegeneral.ERROR_NET:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore, canLoadMore);
                    } else {
                        showRemindDialog(0, 0);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore, canLoadMore);
                    } else {
                        dataStatus(1);
                    }
                }
                break;
            case CodeStatus.Gegeneral.ERROR_DATA:
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore, canLoadMore);
                    } else {
                        showRemindDialog(1, 0);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore, canLoadMore);
                    } else {
                        dataStatus(2);
                    }
                }
                break;
            case CodeStatus.Gegeneral.DATA_SUCCESS_FULL:
                dataStatus(4);
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore, canLoadMore);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore, canLoadMore);
                    }
                }
                break;
            case CodeStatus.Gegeneral.DATA_SUCCESS_NULL:
                dataStatus(4);
                if (hasDataInPage()) {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore, canLoadMore);
                    }
                } else {
                    if (isUpdateView && mView != null) {
                        mView.handlerByPage(mLoadingStatus, mH, isShowLoadMore, canLoadMore);
                    } else {
                        dataStatus(3);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     *  style : 0 : 加载中
     *  style : 1 : 没有网络
     *  style : 2 : 加载数据失败
     *  style : 3 : 没有数据
     *  style : 4 : 显示内容
     */
    public void dataStatus(int style) {
        // The method does nothing until the views are bound and loadView has built the frame, or
        // while the fragment is hidden or detached.
        if (mErrorNetOrData == null) return;
        if (mCommContentLl == null) return;
        if(mImgError == null) return;
        if(!isVisible() || isDetached())return;
        // Every call first shows the panel in place of the content, and style 4 reverses that. A
        // value outside 0 to 4 leaves the panel showing with whatever image and text it had
        // before.
        mCommContentLl.setVisibility(View.GONE);
        mErrorNetOrData.setVisibility(View.VISIBLE);
        if (style == 0) {
            // Every style sets the image source, so no earlier image stays on top.
            mImgError.setImageResource(R.drawable.ic_bg_loading);
            // Style 2 (load failure) and style 3 (empty) reuse this image and differ only in text.
            mTxtError.setText(getString(R.string.data_loading));
        } else if (style == 1) {
            mImgError.setImageResource(R.drawable.ic_bg_net_error);
            mTxtError.setText(getString(R.string.no_net_work));
        } else if (style == 2) {
            mImgError.setImageResource(R.drawable.ic_bg_loading);
            mTxtError.setText(getString(R.string.data_load_fail));
        } else if (style == 3) {
            mImgError.setImageResource(R.drawable.ic_bg_loading);
            mTxtError.setText(getString(R.string.data_is_null));
        } else if (style == 4) {
            mErrorNetOrData.setVisibility(View.GONE);
            mCommContentLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean hasDataInPage() {
        return super.hasDataInPage();
    }

    @Override
    public void handlerByPage(int mLoadingStatus, int mH) {}
    @Override
    public void handlerByPage(int mLoadingStatus, int mH, boolean isShowLoadMore) {}
    @Override
    public void handlerByPage(int mLoadingStatus, int mH, boolean isShowLoadMore, boolean canLoadMore) {}

    /**
     *  type : 0 ：  没有网络请求数据失败
     *  type : 1 :   加载数据失败
     *  type : 2 :   刷新结果提醒，mSize 为新数据条数
     * @param type
     */
    public void showRemindDialog(int type, int mSize) {

        // Does nothing until the banner views are bound, or while the fragment is hidden or
        // detached.
        if (mRefreshErrorLL == null) return;
        if (mTxtRefreshError == null) return;
        if(!isVisible() || isDetached())return;

        if (type == 0) {
            mRefreshErrorLL.setBackgroundResource(R.color.color_ff6060);
            mTxtRefreshError.setText(getString(R.string.no_net_work));
        } else if (type == 1) {
            mRefreshErrorLL.setBackgroundResource(R.color.color_ff6060);
            mTxtRefreshError.setText(getString(R.string.data_load_fail));
        } else if (type == 2) {
            mRefreshErrorLL.setBackgroundResource(R.color.color_ffd102);
            // Type 2 is a refresh result. A count of 0 or less shows have_a_rest; mSize 3 shows
            // "3" followed by the have_some_news text.
            if (mSize <= 0) {
                mTxtRefreshError.setText(getString(R.string.have_a_rest));
            } else {
                mTxtRefreshError.setText(mSize + getString(R.string.have_some_news));
            }
        }

        // This runs for any type. A type other than 0, 1 or 2 shows the banner with its previous
        // colour and text.
        mRefreshErrorLL.setVisibility(View.VISIBLE);

        // The no-argument Handler uses the calling thread's Looper, so this must be called on a
        // thread that has one. Each call schedules its own hide one second later: if a second
        // banner appears 600 ms after the first, the first hide removes it 400 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshErrorLL.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @OnClick(R.id.id_comm_fail_ll)
    public void refreshBg() {
        if (mListener != null)
            mListener.refreshPage();
    }

    @Override
    public void requestPermissionResult(boolean isPermission) {

    }

    public void setOnRefreshDataListener(IRefreshPageListener mListener) {
        this.mListener = mListener;
    }

    public interface IRefreshPageListener {
        void refreshPage();
    }

    /**
     * Shared by every search bar copy; taps are forwarded only once a SearchBarClick has been
     * given to initSearchBar.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(mSearchBarClick != null){
                mSearchBarClick.onSearchBarClick();
            }
        }
    };

	/**
	 * 搜索栏点击
	 */
	public interface SearchBarClick {
        void onSearchBarClick();
	}

    /**
     * Both animations are null until initAnim runs from an initSearchBar call, and the scroll
     * callbacks that use them are registered in that same call.
     */
    private Animation inAnim;
    private Animation outAnim;

}
