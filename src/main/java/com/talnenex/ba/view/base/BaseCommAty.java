/*
 * An activity base class that wraps each page's content in a shared layout holding a full-screen
 * status panel and a short-lived refresh strip, and chooses between them from loading-status
 * events. The onLoadingStatus overloads either forward an event to the given controller or,
 * depending on hasDataInPage(), call dataStatus (the panel) or showRemindDialog (the strip). A
 * second part adds a search bar on list pages. initSearchBar puts a floating copy on top of the
 * content and registers this class for scroll callbacks. onScrollChanged and
 * onUpOrCancelMotionEvent then fade the bar and slide it out or in. loadView must run before
 * initSearchBar, because the search bar is added into the content frame it creates.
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

public class BaseCommAty extends CheckPermissionsAty implements ObservableScrollViewCallbacks {

    /**
     * The retry panel and the other four views below are assigned by the view binder, and
     * refreshBg is wired as the panel's click handler.
     */
    @BindView(R.id.id_comm_fail_ll)
    View mErrorNetOrData;

    @BindView(R.id.id_comm_fail_img)
    ImageView mImgError;

    @BindView(R.id.id_comm_fail_txt)
    TextView mTxtError;

    @BindView(R.id.id_refresh_status_ll)
    RelativeLayout mRefreshErrorLL;

    @BindView(R.id.id_refresh_status_txt)
    TextView mTxtRefreshError;

    /**
     * Frame from the shared layout that holds the page's own view. dataStatus swaps it with the
     * status panel, and the floating search bar is added into it.
     */
    public FrameLayout mCommContentLl;

    private SearchBarClick mSearchBarClick;

    /**
     * Floating search bar inside the content frame. It stays null until initSearchBar runs, and
     * the scroll callbacks use it without a null check.
     */
    FrameLayout mSearchTop;

    /**
     * Search bar copy that scrolls with the list as a header, or the one built by getSearchLayout.
     * Each call replaces the previous reference.
     */
    private ViewGroup mSearchWrapper;

    /**
     * Measured height of the floating bar, cached on the first initSearchBar call. Scrolling past
     * it enables the slide animations.
     */
    private int searchHeight = 0;

    private Animation outAnim;

    private Animation inAnim;

    /**
     * True only while the scroll position is beyond searchHeight. It stops the bar from sliding in
     * and out near the top of the list.
     */
    private boolean canAnim = false;

    public String clickId;

    /**
     * Shared by the floating bar and its header copy, so a click on either reaches the same
     * SearchBarClick. Clicks before one is registered are ignored.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSearchBarClick != null) {
                mSearchBarClick.onSearchBarClick();
            }

        }
    };

    /**
     * Being final, this cannot be overridden, and it always returns null. Page content goes
     * through the two-argument loadView instead.
     */
    @Override
    @Nullable
    public final View loadView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        // Inflates the shared wrapper with no parent and puts the subclass's view into its content
        // frame. If either is missing, the wrapper is still returned without the page view.
        View view1 = inflater.inflate(R.layout.frg_comm_refresh_data, null, false);
        mCommContentLl = (FrameLayout) view1.findViewById(R.id.id_comm_content_ll);
        if (view != null && mCommContentLl != null) {
            mCommContentLl.addView(view);
        }
        return view1;
    }


    @Override
    public <T> void updateViewWithLoadMore(T obj, int type, String clickId, boolean isScroll, boolean autoPlay, int maxPage) {

    }

    @Override
    public <T> void updateView(T obj) {
        super.updateView(obj);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        Log.d("test", "audio this is onScrollChanged" + scrollY);
        // Example: with searchHeight 120, scrollY 200 enables the slide animations, and scrollY 80
        // disables them.
        if (scrollY > searchHeight) {
            canAnim = true;
        } else {
            canAnim = false;
        }
        // At the very top the floating bar is made transparent and unclickable. The first scroll
        // away restores it, and later scrolls skip the check because alpha is already 1.
        if (scrollY == 0) {
            mSearchTop.setAlpha(0f);
            mSearchTop.setClickable(false);
        } else {
            if (mSearchTop.getAlpha() == 0f) {
                mSearchTop.setAlpha(1f);
                mSearchTop.setClickable(true);
            }
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // A finger lifted after scrolling up slides a visible bar out, and outAnim's end listener
        // marks it INVISIBLE. Scrolling down slides it back only from that INVISIBLE state, so a
        // bar hidden with GONE by hideTopSearch is never brought back here.
        if (scrollState == ScrollState.UP) {
            if (mSearchTop.getVisibility() == View.VISIBLE && canAnim) {
                mSearchTop.startAnimation(outAnim);
            }
        } else if (scrollState == ScrollState.DOWN && canAnim) {
            if (mSearchTop.getVisibility() == View.INVISIBLE) {
                mSearchTop.startAnimation(inAnim);
            }
        }
    }

    public interface SearchBarClick {
        void onSearchBarClick();
    }

    /**
     * Requires mCommContentLl from loadView: it is the parent used for inflating and for addView.
     * Each call adds another floating bar to the frame, and mSearchTop keeps only the newest one.
     */
    protected void initSearchBar(ObservableListView observableListView, SearchBarClick searchBarClick, String searchKey) {
        mSearchBarClick = searchBarClick;
        mSearchTop = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_search_bar, mCommContentLl, false);
        ((TextView) mSearchTop.findViewById(R.id.id_search_key)).setText(searchKey);
        mSearchTop.setOnClickListener(searchClickListener);
        mCommContentLl.addView(mSearchTop);
        // measure(0, 0) passes two UNSPECIFIED specs, so the bar reports its natural height. A
        // result of 0 leaves the cache empty, and the next call measures again.
        if (searchHeight == 0) {
            mSearchTop.measure(0, 0);
            Log.d("audio", "searchHeight " + mSearchTop.getMeasuredHeight());
            searchHeight = mSearchTop.getMeasuredHeight();
        }
        // A second, independent copy is inflated for the list header, because one view cannot have
        // two parents.
        mSearchWrapper = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_search_bar, null, false);
        ((TextView) mSearchWrapper.findViewById(R.id.id_search_key)).setText(searchKey);
        mSearchWrapper.setVisibility(View.VISIBLE);
        mSearchWrapper.setOnClickListener(searchClickListener);
        // After this, the list sends its scroll and touch-up callbacks to onScrollChanged and
        // onUpOrCancelMotionEvent.
        observableListView.addHeaderView(mSearchWrapper);
        //设置onscroll
        observableListView.setScrollViewCallbacks(this);
        initAnim();
    }

    protected void hideTopSearch(ObservableListView observableListView) {
        // Clears the list's plain scroll listener and hides the floating bar with GONE. The header
        // copy stays in the list.
        observableListView.setOnScrollListener(null);
        if (mSearchTop != null) {
            mSearchTop.setVisibility(View.GONE);
        }
    }

    /**
     * Also removes the header copy, but only when a floating bar exists. Without a prior
     * initSearchBar, the header is left alone.
     */
    protected void removeTopSearch(ObservableListView observableListView) {
        observableListView.setOnScrollListener(null);
        if (mSearchTop != null) {
            mSearchTop.setVisibility(View.GONE);
            observableListView.removeHeaderView(mSearchWrapper);
        }
    }

    /**
     * Inflates against the given parent for layout params without attaching to it, so the caller
     * must add the returned view. It overwrites mSearchWrapper, which removeTopSearch later uses.
     */
    protected View getSearchLayout(ViewGroup parentGroub, String searchKey) {
        mSearchWrapper = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_search_bar, parentGroub, false);
        ((TextView) mSearchWrapper.findViewById(R.id.id_search_key)).setText(searchKey);
        mSearchWrapper.setVisibility(View.VISIBLE);
        mSearchWrapper.setOnClickListener(searchClickListener);
        return mSearchWrapper;
    }

    /**
     * The RecyclerView variant adds only the floating bar and no header copy. Its click listener
     * is set after measuring, which does not change the result.
     */
    protected void initSearchBar(ObservableRecyclerView mObservableScrollView, SearchBarClick searchBarClick, String searchKey) {
        mSearchBarClick = searchBarClick;
        mSearchTop = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_search_bar, mCommContentLl, false);
        ((TextView) mSearchTop.findViewById(R.id.id_search_key)).setText(searchKey);
        mCommContentLl.addView(mSearchTop);
        if (searchHeight == 0) {
            mSearchTop.measure(0, 0);
            Log.d("audio", "searchHeight " + mSearchTop.getMeasuredHeight());
            searchHeight = mSearchTop.getMeasuredHeight();
        }
        mSearchTop.setOnClickListener(searchClickListener);
        //设置onscroll
        mObservableScrollView.setScrollViewCallbacks(this);
        initAnim();
    }

    private void initAnim() {
        // Both animations are created together, so checking outAnim alone stops repeat
        // initSearchBar calls from reloading them.
        if (outAnim == null) {
            outAnim = AnimationUtils.loadAnimation(aty,
                    R.anim.top_out_anim);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                                             @Override
                                             public void onAnimationStart(Animation animation) {

                                             }

                                             @Override
                                             public void onAnimationEnd(Animation animation) {
                                                 // The visibility is set only when the slide ends, so
                                                 // onUpOrCancelMotionEvent keeps treating the bar as
                                                 // VISIBLE while it is still moving out.
                                                 mSearchTop.setVisibility(View.INVISIBLE);
                                             }

                                             @Override
                                             public void onAnimationRepeat(Animation animation) {

                                             }
                                         }
            );
            inAnim = AnimationUtils.loadAnimation(aty,
                    R.anim.top_in_anim);
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                mSearchTop.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        }
            );
        }

    }

    /**
     * Dispatch rule for every type: when isCallBack is true and the controller is non-null, the
     * event goes only to controller.handlerByPage. Otherwise a page for which hasDataInPage() is
     * true gets the brief strip, and a page without data gets the full status panel. Nothing
     * happens while aty is null or for an unlisted type.
     */
    @Override
    public void onLoadingStatus(IViewController controller, boolean isCallBack, int type, int position) {
        if (aty != null)
            switch (type) {
                case CodeStatus.Gegeneral.DATA_LOADING://正在加载
                    // With data already shown and no controller handling it, a load in progress
                    // changes nothing on screen.
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position);
                        }else{
                            dataStatus(0);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.ERROR_NET:
                    if (hasDataInPage()) {
                        //这是网络错误
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position);
                        } else {
                            showRemindDialog(0, 0);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position);
                        }else{
                            dataStatus(1);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.ERROR_DATA:
                    //网络请求失败
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position);
                        } else {
                            showRemindDialog(1, 0);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position);
                        } else {
                            dataStatus(2);
                        }
                    }
                    break;
                // dataStatus(4) runs before the dispatch, so the content frame is restored even
                // when the controller handles the event.
                case CodeStatus.Gegeneral.DATA_SUCCESS_FULL:
                    dataStatus(4);
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position);
                        }
                    }
                    break;
                // With no data and no controller, the content is first restored by dataStatus(4)
                // and then covered again by the empty-data panel of dataStatus(3).
                case CodeStatus.Gegeneral.DATA_SUCCESS_NULL:
                    dataStatus(4);
                        //空数据
                        if (hasDataInPage()) {
                            if (isCallBack && controller != null) {
                                controller.handlerByPage(type, position);
                            }
                        } else {
                            if (isCallBack && controller != null) {
                                controller.handlerByPage(type, position);
                            } else {
                                dataStatus(3);
                            }
                        }
                    break;
            }
    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean isCallBack, int type, int position, String msg) {
        if (aty != null)
            switch (type) {
                case CodeStatus.Gegeneral.DATA_LOADING://正在加载
                    if (aty != null) {
                        SVProgressHUD.dismiss(aty);
                    }
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, msg);
                        } else {
                            // A page that already shows data gets a spinning HUD with the message
                            // while loading. With an empty msg, nothing is shown.
                            if (!StringUtils.isEmpty(msg) && (aty != null && !isFinishing())) {
                                SVProgressHUD.showWithStatus(aty, msg);
                            }
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, msg);
                        }else {
                            dataStatus(0);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.ERROR_NET:
                    if (aty != null) {
                        SVProgressHUD.dismiss(aty);
                    }
                    if (hasDataInPage()) {
                        //这是网络错误
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, msg);
                        } else {
                            if (!StringUtils.isEmpty(msg) && (aty != null && !isFinishing())) {
                                SVProgressHUD.showInfoWithStatus(aty, msg);
                            } else {
                                // An empty msg falls back to the red strip. Example: ERROR_NET
                                // with msg "" on a page with data calls showRemindDialog(0, 0).
                                showRemindDialog(0, 0);
                            }
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, msg);
                        } else {
                            dataStatus(1);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.ERROR_DATA:
                    if (aty != null) {
                        SVProgressHUD.dismiss(aty);
                    }
                    //网络请求失败
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, msg);
                        } else {
                            if (!StringUtils.isEmpty(msg) && (aty != null && !isFinishing())) {
                                SVProgressHUD.showInfoWithStatus(aty, msg);
                            } else {
                                showRemindDialog(1, 0);
                            }
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, msg);
                        } else {
                            dataStatus(2);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.DATA_SUCCESS_FULL:
                    dataStatus(4);
                    if (aty != null) {
                        SVProgressHUD.dismiss(aty);
                    }
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, msg);
                        } else {
                            if (!StringUtils.isEmpty(msg) && (aty != null && !isFinishing())) {
                                SVProgressHUD.showInfoWithStatus(aty, msg);
                            }
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, msg);
                        } else {
                            // This empty-page branch checks whether a HUD is still showing instead
                            // of checking isFinishing, and the panel was already restored by
                            // dataStatus(4) above.
                            if (!StringUtils.isEmpty(msg) && !SVProgressHUD.isShowing(aty)) {
                                SVProgressHUD.showInfoWithStatus(aty, msg);
                            }
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.DATA_SUCCESS_NULL:
                    if (aty != null) {
                        SVProgressHUD.dismiss(aty);
                    }
                    dataStatus(4);
                    //空数据
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, msg);
                        } else {
                            if (!StringUtils.isEmpty(msg) && (aty != null && !isFinishing())) {
                                SVProgressHUD.showInfoWithStatus(aty, msg);
                            }
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, msg);
                        } else {
                            dataStatus(3);
                        }
                    }
                    break;
            }

    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean isCallBack, int type, int position, String msg, boolean isau) {
        if (aty != null)
            switch (type) {
                case CodeStatus.Gegeneral.DATA_LOADING://正在加载
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau);
                        }else {
                            dataStatus(0);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.ERROR_NET:
                    if (hasDataInPage()) {
                        //这是网络错误
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau);
                        } else {
                            showRemindDialog(0, 0);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau);
                        }else {
                            dataStatus(1);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.ERROR_DATA:
                    //网络请求失败
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau);
                        } else {
                            showRemindDialog(1, 0);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau);
                        }else  {
                            dataStatus(2);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.DATA_SUCCESS_FULL:
                    dataStatus(4);
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.DATA_SUCCESS_NULL:
                    dataStatus(4);
                    //空数据
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau);
                        }else {
                            dataStatus(3);
                        }
                    }
                    break;
            }
    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean isCallBack, int type, int position, String msg, boolean isau, boolean isDirection) {
        if (aty != null)
            switch (type) {
                case CodeStatus.Gegeneral.DATA_LOADING://正在加载
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau, isDirection);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau, isDirection);
                        }else {
                            dataStatus(0);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.ERROR_NET:
                    if (hasDataInPage()) {
                        //这是网络错误
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau, isDirection);
                        } else {
                            showRemindDialog(0, 0);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau, isDirection);
                        }else {
                            dataStatus(1);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.ERROR_DATA:
                    //网络请求失败
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau, isDirection);
                        } else {
                            showRemindDialog(1, 0);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau, isDirection);
                        }else {
                            dataStatus(2);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.DATA_SUCCESS_FULL:
                    dataStatus(4);
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau, isDirection);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau, isDirection);
                        }
                    }
                    break;
                case CodeStatus.Gegeneral.DATA_SUCCESS_NULL:
                    dataStatus(4);
                    //空数据
                    if (hasDataInPage()) {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau, isDirection);
                        }
                    } else {
                        if (isCallBack && controller != null) {
                            controller.handlerByPage(type, position, isau, isDirection);
                        }else {
                            dataStatus(3);
                        }
                    }
                    break;
            }
    }

    /**
     * Codes 0 to 3 hide the content and show the panel with loading, no-network, load-failed or
     * empty-data artwork and text. Code 4 shows the content again. Any other value hides the
     * content and shows the panel with whatever image and text it last had. The call does nothing
     * if the core views are unbound or the activity is finishing.
     */
    public void dataStatus(int type) {
        if (mErrorNetOrData != null && mCommContentLl != null && mImgError != null)
            if (!isFinishing()) {
                mCommContentLl.setVisibility(View.GONE);
                mErrorNetOrData.setVisibility(View.VISIBLE);

                if (type == 0) {
                    mImgError.setImageResource(R.drawable.ic_bg_loading);
                    mTxtError.setText(getString((R.string.data_loading)));
                } else if (type == 1) {
                    mImgError.setImageResource(R.drawable.ic_bg_net_error);
                    mTxtError.setText(getString((R.string.no_net_work)));
                } else if (type == 2) {
                    mImgError.setImageResource(R.drawable.ic_bg_loading);
                    mTxtError.setText(getString((R.string.data_load_fail)));
                } else if (type == 3) {
                    mImgError.setImageResource(R.drawable.ic_bg_loading);
                    mTxtError.setText(getString((R.string.data_is_null)));
                } else if (type == 4) {
                    mErrorNetOrData.setVisibility(View.GONE);
                    mCommContentLl.setVisibility(View.VISIBLE);
                }
            }
    }

    /**
     * Type 0 (no network) and type 1 (load failed) use the red background. Type 2 uses the yellow
     * one and reports a count: size 0 or below gives the rest message, and size 3 gives "3"
     * followed by the news string. Other types show the strip with its previous look.
     */
    public void showRemindDialog(int type, int size) {
        if (mRefreshErrorLL != null && mTxtRefreshError != null)
            if (!isFinishing()) {
                if (type == 0) {
                    mRefreshErrorLL.setBackgroundResource(R.color.color_ff6060);
                    mTxtRefreshError.setText(getString(R.string.no_net_work));
                } else if (type == 1) {
                    mRefreshErrorLL.setBackgroundResource(R.color.color_ff6060);
                    mTxtRefreshError.setText(getString(R.string.data_load_fail));
                } else if (type == 2) {
                    mRefreshErrorLL.setBackgroundResource(R.color.color_ffd102);
                    if (size <= 0) {
                        mTxtRefreshError.setText(getString(R.string.have_a_rest));
                    } else {
                        mTxtRefreshError.setText(size + getString(R.string.have_some_news));
                    }
                }
                mRefreshErrorLL.setVisibility(View.VISIBLE);
                // The Handler is tied to the calling thread's Looper, so this must run on a thread
                // that has one. The strip is hidden 1000 ms later, and a second call within that
                // second adds another hide task.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshErrorLL.setVisibility(View.GONE);
                    }
                }, 1000);
            }
    }

    BaseCommFrg.IRefreshPageListener mListener;

    /**
     * Runs when the status panel is tapped, through the binder's listener. With no listener set,
     * the tap does nothing.
     */
    @OnClick(R.id.id_comm_fail_ll)
    public void refreshBg() {
        if (mListener != null) {
            mListener.refreshPage();
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns panel taps into no-ops.
     */
    public void setOnRefreshDataListener(BaseCommFrg.IRefreshPageListener mListener) {
        this.mListener = mListener;
    }

    //检测权限
    @Override
    public void requestPermissionResult(boolean isAgree) {

    }

    public boolean canRefresh = true;

    public interface IRefreshPageListener {
        void refreshPage();
    }
}
