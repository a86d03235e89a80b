/*
 * Builds each screen in a fixed order during onCreate: it registers with AppManager, creates and
 * attaches the presenter, gets the content from loadView, wraps it under the title bar if asked,
 * binds views, then calls initView and initData. onDestroy undoes the presenter attachment and the
 * AppManager registration. A subclass supplies its content by overriding one of the two loadView
 * methods. The title text view is held between onCreate and setTitleText.
 */
package com.talnenex.ba.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnenex.ba.R;
import com.talnenex.ba.app.AppManager;
import com.talnenex.ba.event.BaseEvent;
import com.talnenex.ba.presenter.IPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: builds the content (under the title bar when isTitleBarShow), binds the
 * views, attaches the presenter and runs initView then initData. The IViewController methods
 * have empty defaults that subclasses override as they need.
 */
public abstract class BaseAty extends AppCompatActivity implements IViewController {

    /**
     * Set to this before any other step in onCreate, so subclasses, anonymous listeners and
     * SVProgressHUDDismiss can reach the Activity.
     */
    protected Activity aty;

    /** Set by initPresenter; subclasses cast it to their own presenter. */
    protected IPresenter presenter;

    /**
     * Assigned only when the title bar is built, so it stays null on screens without one.
     */
    private TextView mTitleTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aty = this;
        AppManager.addActivity(this);
        // The presenter is created and attached before the content is built, so it is ready by the
        // time initView and initData run.
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        LayoutInflater inflater = getLayoutInflater();
        // The one-argument loadView is tried first; a null result falls back to the two-argument
        // form, whose default passes back the null root it is given.
        View content = loadView(inflater);
        if (content == null) {
            content = loadView(inflater, null);
        }
        if (isTitleBarShow()) {
            // A vertical wrapper holding the inflated title bar followed by the content.
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            inflater.inflate(R.layout.layout_title_bar, root, true);
            mTitleTxt = (TextView) root.findViewById(R.id.id_title_txt);
            View back = root.findViewById(R.id.id_title_back);
            if (isSupportBack()) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                // INVISIBLE keeps the arrow's space in the title bar layout, unlike GONE, but it
                // cannot be clicked.
                back.setVisibility(View.INVISIBLE);
            }
            // Height 0 with weight 1 makes the content fill whatever height the title bar leaves.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        } else {
            setContentView(content);
        }
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // installed layout; initView then runs with bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached so it holds no reference to the destroyed screen.
        if (presenter != null) {
            presenter.detachView();
        }
        AppManager.removeActivity(this);
    }

    /** Whether the title bar is shown above the content. */
    protected boolean isTitleBarShow() {
        return true;
    }

    /** Whether the title bar shows the back arrow that closes the screen. */
    protected boolean isSupportBack() {
        return true;
    }

    /** Whether the screen may be closed by a swipe; no swipe-back layout is used, so only a flag. */
    protected boolean isSupportSwipeback() {
        return true;
    }

    /**
     * Does nothing when the title bar is hidden or before onCreate has built it.
     */
    public void setTitleText(String title) {
        if (mTitleTxt != null) {
            mTitleTxt.setText(title);
        }
    }

    /** Opens cls and closes this screen. */
    public void skipActivity(Context context, Class<?> cls) {
        // The new screen is started before this one finishes, so the pair replaces this screen
        // with cls.
        showActivity(context, cls);
        finish();
    }

    public void showActivity(Context context, Class<?> cls) {
        // Starts cls with a plain Intent that carries no extras or flags.
        context.startActivity(new Intent(context, cls));
    }

    public void SVProgressHUDDismiss() {
        SVProgressHUD.dismiss(aty);
    }

    /** Receives BaseEvents for subclasses that register with EventBus. */
    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initPresenter() {
    }

    @Nullable
    @Override
    public View loadView(LayoutInflater inflater) {
        // Returning null here makes onCreate fall back to the two-argument loadView.
        return null;
    }

    @Nullable
    @Override
    public View loadView(LayoutInflater inflater, View rootView) {
        return rootView;
    }

    @Override
    public <T> void updateView(T data) {
    }

    @Override
    public <T> void updateViewWithTag(T data, String tag) {
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, int page, String tag, boolean isRefresh, boolean hasLoadMore, int pageSize) {
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean isTop, String tag) {
    }

    @Override
    public boolean hasDataInPage() {
        return false;
    }

    @Override
    public void onLoadingStatus(IViewController viewController, boolean showLoading, int status, int type) {
    }

    @Override
    public void onLoadingStatus(IViewController viewController, boolean showLoading, int status, int type, String result) {
    }

    @Override
    public void onLoadingStatus(IViewController viewController, boolean showLoading, int status, int type, String result, boolean isInstanceShow) {
    }

    @Override
    public void onLoadingStatus(IViewController viewController, boolean showLoading, int status, int type, String result, boolean isInstanceShow, boolean isOutTouch) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void handlerByPage(int pageIndex, int pageSize) {
    }

    @Override
    public void handlerByPage(int pageIndex, int pageSize, String tag) {
    }

    @Override
    public void handlerByPage(int pageIndex, int pageSize, boolean isTop) {
    }

    @Override
    public void handlerByPage(int pageIndex, int pageSize, boolean isTop, boolean hasLoadMore) {
    }
}
