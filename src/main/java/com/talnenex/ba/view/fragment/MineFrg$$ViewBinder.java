/*
 * Binds MineFrg's layout views to its fields and routes taps on the head image to the fragment's
 * onClick, on top of what the base fragment binder already binds. bind runs the base binding first
 * and then adds this fragment's views. It casts the returned unbinder to this class's
 * InnerUnbinder, the type that the createUnbinder override supplies. unbind reverses the work: it
 * drops the click listener and nulls each field this class set.
 */
package com.talnenex.ba.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommFrg$$ViewBinder;
import com.talnenex.ba.widget.MyListView;

public class MineFrg$$ViewBinder<T extends MineFrg>
        extends BaseCommFrg$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.id_mine_user_head_img, "field 'mImgUserHead' and method 'onClick'");
        target.mImgUserHead = finder.castView(view, R.id.id_mine_user_head_img, "field 'mImgUserHead'");
        // The head view is kept on the unbinder so unbind can later remove the click listener set
        // just below.
        unbinder.userHeadView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives too soon, so a
        // double tap opens the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_user_name_txt, "field 'mTxtUserName'");
        target.mTxtUserName = finder.castView(view, R.id.id_user_name_txt, "field 'mTxtUserName'");
        view = finder.findRequiredView(source, R.id.id_focus_listv, "field 'myListView'");
        target.myListView = finder.castView(view, R.id.id_focus_listv, "field 'myListView'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MineFrg>
            extends BaseCommFrg$$ViewBinder.InnerUnbinder<T> {

        View userHeadView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // Clearing the listener stops the anonymous listener from holding on to the released
            // fragment.
            userHeadView.setOnClickListener(null);
            target.mImgUserHead = null;
            target.mTxtUserName = null;
            target.myListView = null;
        }

    }

}
