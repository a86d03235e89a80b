/*
 * Binds MainAty's content frame and tab host from the given source onto the activity's fields,
 * after the parent binder has bound the base activity's views. The cast in bind expects super.bind
 * to return the object that createUnbinder makes here. That lets the nested unbinder clear these
 * fields once the parent's unbind has run.
 */
package com.talnenex.ba.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseAty$$ViewBinder;

public class MainAty$$ViewBinder<T extends com.talnenex.ba.view.activity.MainAty> extends BaseAty$$ViewBinder<T> {
  @android.support.annotation.CallSuper
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the view is missing; castView
    // reports the same text if its type does not match the field.
    view = finder.findRequiredView(source, R.id.id_main_content_ll, "field 'mMainContentLL'");
    target.mMainContentLL = finder.castView(view, R.id.id_main_content_ll, "field 'mMainContentLL'");
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = finder.castView(view, android.R.id.tabhost, "field 'mTabHost'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.talnenex.ba.view.activity.MainAty> extends BaseAty$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Clearing both fields drops the activity's references to views from the layout once
      // unbinding happens.
      target.mMainContentLL = null;
      target.mTabHost = null;
    }
  }
}
