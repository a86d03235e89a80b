/*
 * Extends the parent fragment binding by looking up the list view with id_focus_listv and storing
 * it in FocusFrg.mFocusListv, and clears that field again on unbind after the parent's own
 * cleanup.
 */
package com.talnenex.ba.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommFrg$$ViewBinder;
import com.talnenex.ba.widget.MyListView;

public class FocusFrg$$ViewBinder<T extends FocusFrg> extends BaseCommFrg$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The parent's result is cast to this class's InnerUnbinder, which createUnbinder below
    // supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails if the layout lacks this id; the quoted field name is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.id_focus_listv, "field 'mFocusListv'");
    target.mFocusListv = finder.<MyListView>castView(view, R.id.id_focus_listv, "field 'mFocusListv'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FocusFrg> extends BaseCommFrg$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      // The reference is cleared so the fragment no longer holds the list view after unbind.
      target.mFocusListv = null;
    }
  }
}
