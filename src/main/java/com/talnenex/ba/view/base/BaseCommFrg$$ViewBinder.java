/*
 * Looks up the five views of the shared status layout in a source by resource ID, stores them on a
 * BaseCommFrg target, and makes a tap on the failure panel call the target's refreshBg. bind
 * returns an InnerUnbinder that holds the target and the tapped view; its unbind clears those
 * fields and the listener, and a second unbind throws. Subclasses can override createUnbinder to
 * return their own unbinder.
 */
package com.talnenex.ba.view.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnenex.ba.R;

public class BaseCommFrg$$ViewBinder<T extends BaseCommFrg> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // A required lookup: if the ID is missing from the source, the Finder reports it using the
    // description string.
    view = finder.findRequiredView(source, R.id.id_refresh_status_ll, "field 'mRefreshErrorLL'");
    target.mRefreshErrorLL = finder.castView(view, R.id.id_refresh_status_ll, "field 'mRefreshErrorLL'");
    view = finder.findRequiredView(source, R.id.id_refresh_status_txt, "field 'mTxtRefreshError'");
    target.mTxtRefreshError = finder.castView(view, R.id.id_refresh_status_txt, "field 'mTxtRefreshError'");
    view = finder.findRequiredView(source, R.id.id_comm_fail_ll, "field 'mErrorNetOrData' and method 'refreshBg'");
    target.mErrorNetOrData = view;
    // Kept on the unbinder so that unbind can still remove the click listener.
    viewBinding.errorNetOrDataView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap refreshes once.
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
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends BaseCommFrg> implements Unbinder {
    private T target;

    View errorNetOrDataView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after clearing, so a second unbind reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRefreshErrorLL = null;
      target.mTxtRefreshError = null;
      errorNetOrDataView.setOnClickListener(null);
      target.mErrorNetOrData = null;
      target.mImgError = null;
      target.mTxtError = null;
    }
  }
}
