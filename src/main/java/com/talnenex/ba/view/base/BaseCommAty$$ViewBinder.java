/*
 * Binds the views and the retry click that BaseCommAty declares, on top of whatever the BaseAty
 * binder already binds. bind relies on createUnbinder returning this file's InnerUnbinder, which
 * records the retry view so unbind can detach its listener. Calling unbind afterwards clears the
 * parent's bindings first, then these.
 */
package com.talnenex.ba.view.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talnenex.ba.R;

public class BaseCommAty$$ViewBinder<T extends BaseCommAty> extends BaseAty$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast only succeeds because createUnbinder below is overridden, so the parent's bind
        // builds an InnerUnbinder of this class rather than of the parent.
        BaseCommAty$$ViewBinder.InnerUnbinder unbinder = (BaseCommAty$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.id_refresh_status_ll, "field 'mRefreshErrorLL'");
        target.mRefreshErrorLL = finder.castView(view, R.id.id_refresh_status_ll, "field 'mRefreshErrorLL'");
        view = finder.findRequiredView(source, R.id.id_refresh_status_txt, "field 'mTxtRefreshError'");
        target.mTxtRefreshError = finder.castView(view, R.id.id_refresh_status_txt, "field 'mTxtRefreshError'");
        // The retry panel is kept as a plain View and also stored in the unbinder, because unbind
        // must later remove the click listener from this exact view.
        view = finder.findRequiredView(source, R.id.id_comm_fail_ll, "field 'mErrorNetOrData' and method 'refreshBg'");
        target.mErrorNetOrData = view;
        unbinder.errorNetOrDataView = view;
        // The debouncing listener drops clicks that arrive in quick succession and routes the rest
        // to target.refreshBg.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshBg();
            }
        });
        view = finder.findRequiredView(source, R.id.id_comm_fail_img, "field 'mImgError'");
        target.mImgError = finder.castView(view, R.id.id_comm_fail_img, "field 'mImgError'");
        view = finder.findRequiredView(source, R.id.id_comm_fail_txt, "field 'mTxtError'");
        target.mTxtError = finder.castView(view, R.id.id_comm_fail_txt, "field 'mTxtError'");

        return unbinder;
    }

    @Override
    protected BaseCommAty$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new BaseCommAty$$ViewBinder.InnerUnbinder<>(target);
    }

    public static class InnerUnbinder<T extends BaseCommAty> extends BaseAty$$ViewBinder.InnerUnbinder<T> {
        View errorNetOrDataView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The parent bindings are released first, then this class's fields are nulled and the
            // retry listener is detached.
            super.unbind(target);

            target.mRefreshErrorLL = null;
            target.mTxtRefreshError = null;
            errorNetOrDataView.setOnClickListener(null);
            target.mErrorNetOrData = null;
            target.mImgError = null;
            target.mTxtError = null;
        }
    }
}
