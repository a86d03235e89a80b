/*
 * Gives every fragment the same setup as BaseAty: in onCreateView it creates and attaches the
 * presenter, builds the content from loadView, binds views, then runs initView and initData. frg
 * holds the host Activity between onAttach and onDetach and is the context that showActivity and
 * the login dialog use. isLogin checks the session and either opens the login screen at once or
 * asks first through a dialog.
 */
package com.talnenex.ba.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.presenter.IPresenter;
import com.talnenex.ba.view.activity.LoginAty;
import com.talnenex.ba.view.dialog.DialogUtils;

/**
 * Base of every fragment: builds the content, binds the views, attaches the presenter and runs
 * initView then initData. The IViewController methods have empty defaults that subclasses
 * override as they need.
 */
public abstract class BaseFrg extends Fragment implements IViewController {

    /** The Activity this fragment is attached to; null once detached. */
    protected Activity frg;

    /**
     * Set by a subclass's initPresenter; a null value skips both attach and detach.
     */
    protected IPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for isLogin, which needs an Activity context to inflate the dialog and start
        // LoginAty.
        frg = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        frg = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This runs every time the fragment's view is created, so initPresenter is called and
        // attachView repeated on each such call.
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Only the two-argument loadView is used here, so a subclass must override that form to
        // supply its view.
        View view = loadView(inflater, null);
        // The two-argument bind looks views up inside the fragment's own view rather than in the
        // Activity.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach happens in onDestroy, after the view is gone, and mirrors the attach in
        // onCreateView.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void showActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * True when a user is logged in. Otherwise, with isRemind the login_remind dialog asks first
     * (confirm opens LoginAty); without it LoginAty opens at once.
     */
    public boolean isLogin(boolean isRemind) {
        if (Session.getUserIsLogin()) {
            return true;
        }
        if (!isRemind) {
            // Without a reminder the login screen opens straight away.
            showActivity(frg, LoginAty.class);
            return false;
        }
        // Inflated with no parent because the dialog becomes the view's container.
        View dialogView = LayoutInflater.from(frg).inflate(R.layout.login_remind, null);
        final Dialog dialog = DialogUtils.selfDialog(frg, dialogView, true);
        ((TextView) dialogView.findViewById(R.id.id_remind_login_txt)).setText(getString(R.string.login_remind));
        dialogView.findViewById(R.id.id_login_confirm_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before LoginAty starts so it does not remain over the
                // fragment.
                dialog.dismiss();
                showActivity(frg, LoginAty.class);
            }
        });
        dialogView.findViewById(R.id.id_login_cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Returns false as soon as the dialog is shown; the user's choice never changes this
        // result.
        return false;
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
