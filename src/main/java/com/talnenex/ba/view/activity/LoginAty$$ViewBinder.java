/*
 * Binds LoginAty's views and click handlers on top of the base binder. Each required view is
 * located through the Finder, cast into the matching target field where one exists, and given a
 * debouncing click listener that forwards to target.onClick. Views with listeners are also kept on
 * InnerUnbinder, whose unbind runs the base cleanup, then nulls the target fields and removes
 * those listeners. bind casts the base result to InnerUnbinder, so it relies on the base bind
 * returning the object built by the createUnbinder override below.
 */
package com.talnenex.ba.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty$$ViewBinder;

public class LoginAty$$ViewBinder<T extends LoginAty> extends BaseCommAty$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        // The base binder binds the shared fields first and returns the unbinder that this method
        // fills in and returns.
        LoginAty$$ViewBinder.InnerUnbinder unbinder = (LoginAty$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

        View view;

        // id_login_edit_phone
        view = (View) finder.findRequiredView(source, R.id.id_login_edit_phone, "field 'mEditPhone'");
        // findRequiredView fails with the given description when the id is missing, and castView
        // then checks that the view really is the field's type.
        target.mEditPhone = (EditText) finder.castView(view, R.id.id_login_edit_phone, "field 'mEditPhone'");

        // id_login_clear_phone
        view = (View)finder.findRequiredView(source, R.id.id_login_clear_phone, "field 'mImgClearPhone' and method 'onClick'");
        target.mImgClearPhone = (ImageView)finder.castView(view, R.id.id_login_clear_phone, "field 'mImgClearPhone'");
        // Kept so that unbind can detach the listener; the phone EditText is not stored because it
        // gets no listener.
        unbinder.clearPhoneView = view;
        // The debouncing listener filters rapid repeat clicks before doClick forwards the click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All six listeners call the same target.onClick, where LoginAty's switch on the
                // view id picks the action.
                target.onClick(view);
            }
        });

        // id_login_edit_pw
        view = (View) finder.findRequiredView(source, R.id.id_login_edit_pw, "field 'mEditPw'");
        target.mEditPw = (EditText) finder.castView(view, R.id.id_login_edit_pw, "field 'mEditPw'");

        // id_login_clear_pw
        view = (View)finder.findRequiredView(source, R.id.id_login_clear_pw, "field 'mImgClearPw' and method 'onClick'");
        target.mImgClearPw = (ImageView)finder.castView(view, R.id.id_login_clear_pw, "field 'mImgClearPw'");
        unbinder.clearPwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // loginBtnView
        view = (View)finder.findRequiredView(source, R.id.id_login_btn, "method 'onClick'");
        // LoginAty has no field for this button, so only the listener and the unbinder reference
        // are set.
        unbinder.loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // registerBtnView
        view = (View)finder.findRequiredView(source, R.id.id_login_register_btn, "method 'onClick'");
        unbinder.registerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // pwBtnView
        view = (View)finder.findRequiredView(source, R.id.id_login_pw_btn, "method 'onClick'");
        unbinder.pwBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // weixinView
        view = (View)finder.findRequiredView(source, R.id.layout_login_weixin, "method 'onClick'");
        unbinder.weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Produces this subclass's unbinder, so the object that bind receives from the base class
        // has the view fields assigned below.
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the six views that got listeners in bind; unbind reads all of them, so bind must have
     * set each one first.
     */
    protected static class InnerUnbinder<T extends LoginAty> extends BaseCommAty$$ViewBinder.InnerUnbinder<T> {

        View loginBtnView;
        View registerBtnView;
        View pwBtnView;
        View weixinView;
        View clearPhoneView;
        View clearPwView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base cleanup runs first, then this class clears its own fields.
            super.unbind(target);

            target.mEditPhone = null;
            // Removing the listener drops the anonymous listener's reference to target along with
            // the field.
            clearPhoneView.setOnClickListener(null);
            target.mImgClearPhone = null;

            target.mEditPw = null;
            clearPwView.setOnClickListener(null);
            target.mImgClearPw = null;

            loginBtnView.setOnClickListener(null);
            registerBtnView.setOnClickListener(null);
            pwBtnView.setOnClickListener(null);

            weixinView.setOnClickListener(null);
        }
    }
}
