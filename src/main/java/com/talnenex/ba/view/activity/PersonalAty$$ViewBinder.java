/*
 * Connects the two views that PersonalAty marks with @BindView to its layout. After the parent
 * binder has run, each id is looked up as a required view and cast to its field's type. The
 * matching unbinder later clears both fields, after the parent's own fields have been cleared.
 */
package com.talnenex.ba.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty$$ViewBinder;
import com.talnenex.ba.widget.MyListView;

public class PersonalAty$$ViewBinder<T extends PersonalAty>
        extends BaseCommAty$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target,
      Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The quoted field name labels the error raised when the id is missing from the layout or the
    // view cannot be cast.
    view = finder.findRequiredView(source, R.id.id_personal_root, "field 'mRoot'");
    target.mRoot = (LinearLayout) finder.castView(view, R.id.id_personal_root, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.id_personal_listv, "field 'myListView'");
    target.myListView = (MyListView) finder.castView(view, R.id.id_personal_listv, "field 'myListView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalAty>
          extends BaseCommAty$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Parent fields are cleared first, mirroring bind, which also lets the parent act before
      // this class sets its own fields.
      super.unbind(target);
      target.mRoot = null;
      target.myListView = null;
    }
  }
}
