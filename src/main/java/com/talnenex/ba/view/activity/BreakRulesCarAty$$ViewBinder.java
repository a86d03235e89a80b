/*
 * Butter Knife binder for the violation query screen. It fills four view fields and wires a click
 * handler on the query button on top of the base bindings. The unbinder it returns clears those
 * fields and detaches the listener.
 */
package com.talnenex.ba.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty$$ViewBinder;

public class BreakRulesCarAty$$ViewBinder<T extends BreakRulesCarAty> extends BaseCommAty$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because createUnbinder below returns this subclass's InnerUnbinder, which
        // the base bind is expected to use.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // findRequiredView fails if the id is missing from the source. The quoted field name
        // appears in that error.
        view = finder.findRequiredView(source, R.id.id_car_address_name_txt, "field 'mTxtCarAddress'");
        target.mTxtCarAddress = (TextView) finder.castView(view, R.id.id_car_address_name_txt, "field 'mTxtCarAddress'");
        view = finder.findRequiredView(source, R.id.id_car_first_txt, "field 'mTxtCarLsprefix'");
        target.mTxtCarLsprefix = (TextView) finder.castView(view, R.id.id_car_first_txt, "field 'mTxtCarLsprefix'");
        view = finder.findRequiredView(source, R.id.id_car_card_num_txt, "field 'mEditCarLsnum'");
        target.mEditCarLsnum = (EditText) finder.castView(view, R.id.id_car_card_num_txt, "field 'mEditCarLsnum'");
        view = finder.findRequiredView(source, R.id.id_car_num_txt, "field 'mEditCarFrameno'");
        target.mEditCarFrameno = (EditText) finder.castView(view, R.id.id_car_num_txt, "field 'mEditCarFrameno'");
        view = finder.findRequiredView(source, R.id.id_bread_rules_btn, "method 'onClick'");
        // The button is kept on the unbinder so unbind can remove its listener later.
        unbinder.btnView = view;
        // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap sends at most one query.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound button alongside the base unbinder's state, so unbinding can undo both the
     * base and this screen's bindings.
     */
    protected static class InnerUnbinder<T extends BreakRulesCarAty> extends BaseCommAty$$ViewBinder.InnerUnbinder<T> {
        View btnView;

        /**
         * @param target Target object for view binding.
         */
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base bindings are released first, then this screen's four fields are nulled and
            // the button's listener is cleared.
            super.unbind(target);
            target.mTxtCarAddress = null;
            target.mTxtCarLsprefix = null;
            target.mEditCarLsnum = null;
            target.mEditCarFrameno = null;

            btnView.setOnClickListener(null);
        }
    }
}
