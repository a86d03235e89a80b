/*
 * Binds ModifyPwAty's password fields, clear buttons and show-password toggles from the source
 * onto the activity, on top of the base binder's bindings. Every clickable view gets a debouncing
 * listener that forwards to target.onClick, which tells the views apart by their id. The clickable
 * views are kept in the nested unbinder so that unbind can remove their listeners and null the
 * view fields. The cast on the parent's bind result expects createUnbinder here to supply that
 * unbinder.
 */
package com.talnenex.ba.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty$$ViewBinder;

public class ModifyPwAty$$ViewBinder<T extends com.talnenex.ba.view.activity.ModifyPwAty> extends BaseCommAty$$ViewBinder<T> {
  @android.support.annotation.CallSuper
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.id_input_old_pw_edit, "field 'mEditOldPw'");
    target.mEditOldPw = finder.castView(view, R.id.id_input_old_pw_edit, "field 'mEditOldPw'");
    // The description names both the field and onClick, so a missing view reports both bindings in
    // its error.
    view = finder.findRequiredView(source, R.id.id_clear_old_pw, "field 'mClearOldPw' and method 'onClick'");
    target.mClearOldPw = finder.castView(view, R.id.id_clear_old_pw, "field 'mClearOldPw'");
    // Kept in the unbinder because removing the listener in unbind needs the view even after the
    // field is cleared.
    unbinder.clearOldPwView = view;
    // DebouncingOnClickListener passes a click to doClick only when it is not suppressed as a
    // rapid repeat; every bound control shares target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_input_new_pw_edit, "field 'mEditNewPw'");
    target.mEditNewPw = finder.castView(view, R.id.id_input_new_pw_edit, "field 'mEditNewPw'");
    view = finder.findRequiredView(source, R.id.id_clear_new_pw, "field 'mClearNewPw' and method 'onClick'");
    target.mClearNewPw = finder.castView(view, R.id.id_clear_new_pw, "field 'mClearNewPw'");
    unbinder.clearNewPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_watch_new_pass, "field 'mWatchNewPw' and method 'onClick'");
    target.mWatchNewPw = finder.castView(view, R.id.id_watch_new_pass, "field 'mWatchNewPw'");
    unbinder.watchNewPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_input_re_new_pw_edit, "field 'mEditReNewPw'");
    target.mEditReNewPw = finder.castView(view, R.id.id_input_re_new_pw_edit, "field 'mEditReNewPw'");
    view = finder.findRequiredView(source, R.id.id_clear_re_new_pw, "field 'mClearReNewPw' and method 'onClick'");
    target.mClearReNewPw = finder.castView(view, R.id.id_clear_re_new_pw, "field 'mClearReNewPw'");
    unbinder.clearReNewPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_watch_re_new_pass, "field 'mWatchReNewPw' and method 'onClick'");
    target.mWatchReNewPw = finder.castView(view, R.id.id_watch_re_new_pass, "field 'mWatchReNewPw'");
    unbinder.watchReNewPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field on the activity; it is only reached through sureView and its
    // listener.
    view = finder.findRequiredView(source, R.id.id_modify_sure_btn, "method 'onClick'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.talnenex.ba.view.activity.ModifyPwAty> extends BaseCommAty$$ViewBinder.InnerUnbinder<T> {
    /**
     * One reference per clicked view, each filled in bind and used in unbind to set its listener
     * to null.
     */
    View clearOldPwView;
    View clearNewPwView;
    View watchNewPwView;
    View clearReNewPwView;
    View watchReNewPwView;
    View sureView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's unbind runs first, then each listener is removed and each field is nulled; a
      // view that bind had not stored would make this throw a NullPointerException.
      super.unbind(target);

      target.mEditOldPw = null;
      clearOldPwView.setOnClickListener(null);
      target.mClearOldPw = null;
      target.mEditNewPw = null;
      clearNewPwView.setOnClickListener(null);
      target.mClearNewPw = null;
      watchNewPwView.setOnClickListener(null);
      target.mWatchNewPw = null;
      target.mEditReNewPw = null;
      clearReNewPwView.setOnClickListener(null);
      target.mClearReNewPw = null;
      watchReNewPwView.setOnClickListener(null);
      target.mWatchReNewPw = null;
      sureView.setOnClickListener(null);
    }
  }
}
