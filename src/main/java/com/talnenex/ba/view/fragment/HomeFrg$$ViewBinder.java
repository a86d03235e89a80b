/*
 * Connects the home fragment's layout views to its fields and click handler, then releases them
 * again. bind first lets the base binder connect its own views, then looks up each required view
 * by id in source, casts it and stores it in the matching field of target. The load-more button
 * also gets a debounced click listener that forwards to target.onClick. The returned InnerUnbinder
 * later clears the base bindings, detaches that listener through the button view it kept, and
 * nulls every field bound here.
 */
package com.talnenex.ba.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommFrg$$ViewBinder;

public class HomeFrg$$ViewBinder<T extends HomeFrg> extends BaseCommFrg$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast to InnerUnbinder holds only if the base bind builds its unbinder through
    // createUnbinder, which this class overrides to return InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // The quoted description is what findRequiredView reports in its exception when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.id_home_scrollv, "field 'mScrollV'");
    target.mScrollV = finder.castView(view, R.id.id_home_scrollv, "field 'mScrollV'");
    view = finder.findRequiredView(source, R.id.id_load_more_btn, "field 'mBtnLoadMore' and method 'onClick'");
    target.mBtnLoadMore = finder.castView(view, R.id.id_load_more_btn, "field 'mBtnLoadMore'");
    // The button view is kept so unbind can still reach it after target.mBtnLoadMore has been
    // nulled.
    unbinder.loadMoreView = view;
    // A debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_layout_banner, "field 'mLayoutBanner'");
    target.mLayoutBanner = finder.castView(view, R.id.id_layout_banner, "field 'mLayoutBanner'");
    view = finder.findRequiredView(source, R.id.id_home_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.id_home_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.id_home_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.id_home_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.id_home_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.id_home_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.id_today_price_txt, "field 'mTxtTodayOilPrice'");
    target.mTxtTodayOilPrice = finder.castView(view, R.id.id_today_price_txt, "field 'mTxtTodayOilPrice'");
    view = finder.findRequiredView(source, R.id.id_oil_price_recycle, "field 'mOilPriceRecycle'");
    target.mOilPriceRecycle = finder.castView(view, R.id.id_oil_price_recycle, "field 'mOilPriceRecycle'");
    view = finder.findRequiredView(source, R.id.id_home_news_listv, "field 'mNewsListv'");
    target.mNewsListv = finder.castView(view, R.id.id_home_news_listv, "field 'mNewsListv'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeFrg> extends BaseCommFrg$$ViewBinder.InnerUnbinder<T> {
    /**
     * Holds the load-more button view set during bind; unbind reads it, so bind must have run
     * first.
     */
    View loadMoreView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.mScrollV = null;
      // The listener is removed through the stored view before the button field is nulled on the
      // next line.
      loadMoreView.setOnClickListener(null);
      target.mBtnLoadMore = null;
      target.mLayoutBanner = null;
      target.mViewpager = null;
      target.mIndicator = null;
      target.mRecycler = null;
      target.mTxtTodayOilPrice = null;
      target.mOilPriceRecycle = null;
      target.mNewsListv = null;
    }
  }
}
