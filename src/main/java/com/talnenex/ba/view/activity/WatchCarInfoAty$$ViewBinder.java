/*
 * Binds the violation-details screen. After the base binder runs, it looks up five required views
 * by id and assigns them to the target's plate label, three total labels and list field. None of
 * them get listeners, so InnerUnbinder stores no views and unbind only nulls those fields after
 * the base unbind.
 */
package com.talnenex.ba.view.activity;

import android.view.View;

import com.talnenex.ba.R;

public class WatchCarInfoAty$$ViewBinder<T extends com.talnenex.ba.view.activity.WatchCarInfoAty> extends com.talnenex.ba.view.base.BaseCommAty$$ViewBinder<T> {
    @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
        // super.bind creates this InnerUnbinder through createUnbinder and binds the base screen
        // first, so the cast holds.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // Each findRequiredView fails if the id is missing from the inflated layout; castView then
        // converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.id_car_card_num_txt, "field 'mTxtCarNum'");
        target.mTxtCarNum = finder.castView(view, R.id.id_car_card_num_txt, "field 'mTxtCarNum'");
        view = finder.findRequiredView(source, R.id.id_total_break_count_txt, "field 'mTxtTotalBreakCount'");
        target.mTxtTotalBreakCount = finder.castView(view, R.id.id_total_break_count_txt, "field 'mTxtTotalBreakCount'");
        view = finder.findRequiredView(source, R.id.id_total_break_price_txt, "field 'mTxtTotalBreakPrice'");
        target.mTxtTotalBreakPrice = finder.castView(view, R.id.id_total_break_price_txt, "field 'mTxtTotalBreakPrice'");
        view = finder.findRequiredView(source, R.id.id_total_break_score_txt, "field 'mTxtTotalBreakScore'");
        target.mTxtTotalBreakScore = finder.castView(view, R.id.id_total_break_score_txt, "field 'mTxtTotalBreakScore'");
        view = finder.findRequiredView(source, R.id.id_watch_car_listv, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.id_watch_car_listv, "field 'mListView'");
        return unbinder;
    }

    @Override protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.talnenex.ba.view.activity.WatchCarInfoAty> extends com.talnenex.ba.view.base.BaseCommAty$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Base fields are released first, then this screen's five fields are nulled so the
         * activity no longer holds its views.
         */
        @Override protected void unbind(T target) {
            super.unbind(target);

            target.mTxtCarNum = null;
            target.mTxtTotalBreakCount = null;
            target.mTxtTotalBreakPrice = null;
            target.mTxtTotalBreakScore = null;
            target.mListView = null;
        }
    }
}
