/*
 * Login screen that checks the phone number and password the user typed and sends the phone and
 * the hex MD5 of the password through LoginPresenter. Text watchers mirror both fields into
 * mSavePhone and mSavePw and toggle their clear icons, and checkLogin and onClick read those
 * copies rather than the EditTexts. updateView copies a returned UserInfoModel into Session and
 * posts a "key_login_success" event. One second later it dismisses the progress HUD, sets
 * LOGIN_RESULT_CODE and finishes. Registration and password recovery run as child activities whose
 * results either log in directly or refill the phone field.
 */
package com.talnenex.ba.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.constant.IntentCode;
import com.talnenex.ba.constant.Type;
import com.talnenex.ba.event.BaseEvent;
import com.talnenex.ba.model.UserInfoModel;
import com.talnenex.ba.presenter.impl.LoginPresenter;
import com.talnenex.ba.utils.ClearCacheUtil;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.view.base.BaseCommAty;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;

import org.greenrobot.eventbus.EventBus;

public class LoginAty extends BaseCommAty {

    @BindView(R.id.id_login_edit_phone) EditText    mEditPhone;
    @BindView(R.id.id_login_edit_pw)    EditText    mEditPw;
    @BindView(R.id.id_login_clear_phone) ImageView mImgClearPhone;
    @BindView(R.id.id_login_clear_pw)    ImageView mImgClearPw;

    /**
     * Copy of the phone field, kept current by its watcher; stays null until that watcher first
     * fires.
     */
    private String mSavePhone;
    /**
     * Starts as "" so checkLogin can take its length before the user has typed anything.
     */
    private String mSavePw = "";

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        // Inflates the login layout and hands it to the base loadView as the child view.
        return super.loadView(inflater, inflater.inflate(R.layout.aty_login, null));
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void initView() {
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Appending "" turns the CharSequence into a String snapshot of the current text.
                mSavePhone = s + "";
                if (StringUtils.isEmpty(mSavePhone)) {
                    mImgClearPhone.setVisibility(View.GONE);
                } else {
                    mImgClearPhone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSavePw = s + "";

                if (StringUtils.isEmpty(mSavePw)) {
                    mImgClearPw.setVisibility(View.GONE);
                } else {
                    mImgClearPw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        // setText notifies the watchers added in initView, when they are in place, so the saved
        // phone also fills mSavePhone and shows its clear icon.
        mEditPhone.setText(Session.getUserPhone());
        mEditPw.setText("");
    }

    @OnClick(value = {R.id.id_login_clear_phone, R.id.id_login_clear_pw,
            R.id.id_login_btn, R.id.id_login_register_btn, R.id.id_login_pw_btn,
            R.id.layout_login_weixin})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.id_login_clear_phone:
                // Clearing the phone also clears the password, and the watchers then hide both
                // clear icons.
                mEditPhone.setText("");
                mEditPw.setText("");
                break;
            case R.id.id_login_clear_pw:
                mEditPw.setText("");
                break;
            case R.id.id_login_btn:
                // checkLogin returns "" when the input is valid and a user-facing message
                // otherwise.
                String msg = checkLogin();
                // The presenter receives only the phone and the hex MD5 of the password; the plain
                // password stays in mSavePw.
                if (StringUtils.isEmpty(msg)) {
                    ((LoginPresenter)presenter).login(mSavePhone, HexUtil.encodeHexStr(MD5Util.md5(mSavePw)));
                } else {
                    SVProgressHUD.showInfoWithStatus(aty, msg);
                }
                break;
            case R.id.id_login_register_btn:
                Intent register = new Intent(aty, RegisterAty.class);
                // Passes the current phone, which may be null, under "key_des" so the child screen
                // can use it.
                register.putExtra("key_des", mSavePhone);
                startActivityForResult(register, IntentCode.Register.REGISTER_REQUEST_CODE);
                break;
            case R.id.id_login_pw_btn:
                Intent forgetPw = new Intent(aty, ForgotPwAty.class);
                forgetPw.putExtra("key_des", mSavePhone);
                startActivityForResult(forgetPw, IntentCode.Forget.FORGET_REQUEST_CODE);
                break;
        }
    }

    private String checkLogin() {

        // mSavePw is never null: it starts as "" and the watcher always assigns a String.
        int length = mSavePw.length();
        // Checks run in order and the first failure wins: both fields non-empty, phone accepted by
        // isMobile, password length 6 to 18 inclusive, then the isNumRic and isLetterRic test. For
        // example, a 5-character password fails the length check even when the phone is valid.
        if (StringUtils.isEmpty(mSavePhone) || StringUtils.isEmpty(mSavePw)) {
            return getString(R.string.phone_pw_null);
        } else if (!StringUtils.isMobile(mSavePhone)) {
            return getString(R.string.phone_error);
        } else if (length < 6 || length > 18) {// 密码
            return getString(R.string.pw_length);
        } else if (StringUtils.isNumRic(mSavePw) || StringUtils.isLetterRic(mSavePw)) {
            return getString(R.string.pw_had_num_letter);
        }
        return "";
    }

    @Override
    public <T> void updateView(T t) {
        // A null result is ignored, leaving any shown HUD up and the screen open.
        if (null != t) {
            UserInfoModel model = (UserInfoModel) t;
            // Clears cached data tied to the returned customer id before the new session values
            // are written.
            ClearCacheUtil.clearCache(aty, 1, model.getCustId());
            Session.setUserIsLogin(true);
            Session.setUserId(model.getCustId());
            Session.setBeforeLoginId(model.getCustId());
            Session.setSessionKey(model.getToken());
            Session.setUserPicUrl(model.getCustImg());
            Session.setUserPhone(model.getCustPhone());
            Session.setUserLocalUrl(model.getCustQr());
            Session.setUserName(model.getCustNname());
            Session.setUser_desc(model.getCustDesc());
            //个人签名信息
            Session.setUser_signatrue(model.getCustSignature());
            // "0" maps to female and any other value, including null, maps to male.
            if (TextUtils.equals("0", model.getCustSex())) {
                Session.setUser_sex("女");
            } else {
                Session.setUser_sex("男");
            }
            Session.setUser_area(model.getCustLocation());
            //是否设置支付密码
            if (Type.HAD_SET_PW == model.getIsPayPassword()) {
                // Any value other than the matching Type constant stores false; the same holds for
                // the small-payment flag below.
                Session.setUserSetpaypw(true);
            } else {
                Session.setUserSetpaypw(false);
            }
            //是否开启小额免密码支付
            if (Type.OPEN_EASY_PAY == model.getSmallNopass()) {
                Session.setIsOpenGesture(true);
            } else {
                Session.setIsOpenGesture(false);
            }
            //用户是否已有密码
            if (model.getIsPwdExist() == 1) {
                // Only an exact 1 marks the user as having a login password.
                Session.setUserLoginPw(true);
            } else {
                Session.setUserLoginPw(false);
            }

            // The event goes out immediately, while this screen is still open for the one-second
            // delay.
            BaseEvent event = new BaseEvent();
            event.type = "key_login_success";
            EventBus.getDefault().post(event);

            // The Handler is bound to the calling thread's looper; after 1000 ms the screen
            // finishes with LOGIN_RESULT_CODE and no result data.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SVProgressHUDDismiss();
                    setResult(IntentCode.Login.LOGIN_RESULT_CODE);
                    finish();
                }
            }, 1000);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful registration returns a model that logs the user in directly through
        // updateView under a loading HUD, so no password is sent.
        if(requestCode == IntentCode.Register.REGISTER_REQUEST_CODE) {
            if (resultCode == IntentCode.Register.REGISTER_RESULT_CODE && data != null) {
                UserInfoModel model = (UserInfoModel) data.getSerializableExtra("key_model");
                if (model != null) {
                    mEditPhone.setText(model.getCustPhone());
                    SVProgressHUD.showWithStatus(aty, getString(R.string.login_loading));
                    updateView(model);
                }
            }
        }
        else if(requestCode == IntentCode.Forget.FORGET_REQUEST_CODE
                && resultCode == IntentCode.Forget.FORGET_RESULT_CODE && data != null) {
            // The recovered phone refills the field, and through the watcher it also refills
            // mSavePhone.
            String phone = data.getStringExtra("key_des");
            mEditPhone.setText(phone);
        }
    }


}
