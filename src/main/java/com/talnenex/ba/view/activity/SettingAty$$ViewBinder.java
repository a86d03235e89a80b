/*
 * Binds the settings screen's views. bind takes the unbinder from the base binder, looks up each
 * required view by id, stores it in the matching target field and attaches debounced click
 * listeners that all forward to target.onClick. Views that carry a listener are also kept in
 * InnerUnbinder, so unbind can detach those listeners and null the target fields. bind must run
 * before unbind, because unbind dereferences the stored views.
 */
package com.talnenex.ba.view.activity;

import android.view.View;

import com.talnenex.ba.R;

public class SettingAty$$ViewBinder<T extends com.talnenex.ba.view.activity.SettingAty> extends com.talnenex.ba.view.base.BaseCommAty$$ViewBinder<T> {
    @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
        // super.bind creates the unbinder through createUnbinder and binds the base screen's views
        // first, so the cast to this InnerUnbinder holds.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // findRequiredView fails when the layout lacks the id, so every id used here must exist in
        // the inflated layout. The description string only feeds that failure message.
        View view = finder.findRequiredView(source, R.id.id_modify_pw_rela, "field 'mRelaModifyPw' and method 'onClick'");
        target.mRelaModifyPw = finder.castView(view, R.id.id_modify_pw_rela, "field 'mRelaModifyPw'");
        unbinder.modifyPwView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.id_app_update_txt, "field 'mTxtUpdate'");
        target.mTxtUpdate = finder.castView(view, R.id.id_app_update_txt, "field 'mTxtUpdate'");
        view = finder.findRequiredView(source, R.id.id_clear_cache_txt, "field 'mTxtCache'");
        target.mTxtCache = finder.castView(view, R.id.id_clear_cache_txt, "field 'mTxtCache'");
        view = finder.findRequiredView(source, R.id.id_app_exit_btn, "field 'mBtnExit' and method 'onClick'");
        target.mBtnExit = finder.castView(view, R.id.id_app_exit_btn, "field 'mBtnExit'");
        unbinder.exitView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });

        // id_layout_update and id_clear_app_cache get a click listener but no field, so only their
        // view reference is kept for unbind.
        view = finder.findRequiredView(source, R.id.id_layout_update, "method 'onClick'");
        unbinder.layoutUpdateView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.id_clear_app_cache, "method 'onClick'");
        unbinder.clearAppCacheView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });

        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the four views that received listeners. Two of them have no target field at all, and
     * the other fields are nulled during unbind, so these references are the only way to detach
     * the listeners.
     */
    protected static class InnerUnbinder<T extends com.talnenex.ba.view.activity.SettingAty> extends com.talnenex.ba.view.base.BaseCommAty$$ViewBinder.InnerUnbinder<T> {
        private View modifyPwView;

        private View exitView;

        private View layoutUpdateView;

        private View clearAppCacheView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Runs the base unbind first, then detaches each listener so the views stop calling into
         * the activity, and nulls this screen's fields.
         */
        @Override protected void unbind(T target) {
            super.unbind(target);

            modifyPwView.setOnClickListener(null);
            target.mRelaModifyPw = null;
            target.mTxtUpdate = null;
            target.mTxtCache = null;
            exitView.setOnClickListener(null);
            target.mBtnExit = null;
            layoutUpdateView.setOnClickListener(null);
            clearAppCacheView.setOnClickListener(null);
        }
    }
}
