/*
 * Binds the views of the ForgotPwAty layout into the activity's fields and sends clicks on eight
 * of them to the activity's single onClick. The base binder runs first, and then bind handles each
 * view in turn. It finds the view by id, casts it into the target field, and for clickable views
 * keeps the View in the InnerUnbinder and attaches a debouncing listener. createUnbinder supplies
 * this class's InnerUnbinder, so the cast in bind holds. That InnerUnbinder later reverses the
 * work: it nulls the fields and detaches each listener it kept.
 */
package com.talnenex.ba.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty$$ViewBinder;

public class ForgotPwAty$$ViewBinder<T extends ForgotPwAty> extends BaseCommAty$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast depends on the base bind returning the object built by createUnbinder below; the
    // base class's own views are bound before this screen's.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.id_forget_phone_edit, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.id_forget_phone_edit, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.id_clear_phone, "field 'mImgClearPhone' and method 'onClick'");
    target.mImgClearPhone = finder.castView(view, R.id.id_clear_phone, "field 'mImgClearPhone'");
    // The raw View is kept so unbind can detach its listener after the typed field has been
    // nulled.
    unbinder.clearPhoneView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does
    // not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, and the activity tells the sources apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_forget_code_btn, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = finder.castView(view, R.id.id_forget_code_btn, "field 'mBtnSendCode'");
    unbinder.forgetCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_forget_code_edit, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.id_forget_code_edit, "field 'mEditCode'");
    view = finder.findRequiredView(source, R.id.id_clear_code, "field 'mImgClearCode' and method 'onClick'");
    target.mImgClearCode = finder.castView(view, R.id.id_clear_code, "field 'mImgClearCode'");
    unbinder.clearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_input_pw_edit, "field 'mEditPw'");
    target.mEditPw = finder.castView(view, R.id.id_input_pw_edit, "field 'mEditPw'");
    view = finder.findRequiredView(source, R.id.id_clear_pw, "field 'mImgClearPw' and method 'onClick'");
    target.mImgClearPw = finder.castView(view, R.id.id_clear_pw, "field 'mImgClearPw'");
    unbinder.clearPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_watch_pass, "field 'mImgWatchPw' and method 'onClick'");
    target.mImgWatchPw = finder.castView(view, R.id.id_watch_pass, "field 'mImgWatchPw'");
    unbinder.watchPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_input_re_pw_edit, "field 'mEditReNewPw'");
    target.mEditReNewPw = finder.castView(view, R.id.id_input_re_pw_edit, "field 'mEditReNewPw'");
    view = finder.findRequiredView(source, R.id.id_clear_re_pw, "field 'mImgClearRePw' and method 'onClick'");
    target.mImgClearRePw = finder.castView(view, R.id.id_clear_re_pw, "field 'mImgClearRePw'");
    unbinder.clearRePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_watch_re_pass, "field 'mImgWatchRePw' and method 'onClick'");
    target.mImgWatchRePw = finder.castView(view, R.id.id_watch_re_pass, "field 'mImgWatchRePw'");
    unbinder.watchRePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field in the activity, so only its listener is bound and unbind
    // only clears that listener.
    view = finder.findRequiredView(source, R.id.id_sure_btn, "method 'onClick'");
    unbinder.sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridden so the base binder creates this subclass, which carries the extra View slots the
   * listeners need.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the clickable views found during bind, because unbind needs them after the target's
   * fields are gone.
   */
  protected static class InnerUnbinder<T extends ForgotPwAty> extends BaseCommAty$$ViewBinder.InnerUnbinder<T> {
    View clearPhoneView;
    View forgetCodeBtnView;
    View clearCodeView;
    View clearPwView;
    View watchPassView;
    View clearRePwView;
    View watchRePwView;
    View sureBtnView;

    protected InnerUnbinder(final T target) {
      super(target);
    }

    /**
     * The base unbind runs first. Each listener, whose anonymous class captures the activity, is
     * then set to null so the views stop pointing back at it. This assumes bind finished, so every
     * stored View is non-null.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.mEditPhone = null;
      clearPhoneView.setOnClickListener(null);
      target.mImgClearPhone = null;
      forgetCodeBtnView.setOnClickListener(null);
      target.mBtnSendCode = null;
      target.mEditCode = null;
      clearCodeView.setOnClickListener(null);
      target.mImgClearCode = null;
      target.mEditPw = null;
      clearPwView.setOnClickListener(null);
      target.mImgClearPw = null;
      watchPassView.setOnClickListener(null);
      target.mImgWatchPw = null;
      target.mEditReNewPw = null;
      clearRePwView.setOnClickListener(null);
      target.mImgClearRePw = null;
      watchRePwView.setOnClickListener(null);
      target.mImgWatchRePw = null;
      sureBtnView.setOnClickListener(null);
    }
  }
}
