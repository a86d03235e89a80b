/*
 * Screen for resetting a password with an SMS code. Text watchers copy each input into a string
 * field and show or hide its clear icon. The send-code button checks the phone and network, starts
 * a 90 second countdown both here and in BackGroundService, and asks SMSSDK for a code. The
 * confirm button validates with checkData and submits the code. The SMS callback en turns results
 * into messages for handler, which calls LoginPresenter.forgotPw or shows an error. en is
 * registered in initData and unregistered in onDestroy. updateView finishes the screen and hands
 * the phone number back under "key_des".
 */
package com.talnenex.ba.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnenex.ba.R;
import com.talnenex.ba.constant.CodeStatus;
import com.talnenex.ba.constant.IntentCode;
import com.talnenex.ba.presenter.impl.LoginPresenter;
import com.talnenex.ba.service.BackGroundService;
import com.talnenex.ba.utils.CountDownTimer;
import com.talnenex.ba.utils.NetUtils;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.utils.ToastUtil;
import com.talnenex.ba.view.base.BaseCommAty;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPwAty extends BaseCommAty{

    /**
     * Message codes that en posts and handleMessage switches on; the values only need to be
     * distinct from each other.
     */
    private static final int GET_VERIFICATION_CODE_COMPLETE = 2;
    private static final int SUBMIT_VERIFICATION_CODE_COMPLETE = 1;

    private static final int RESULT_ERROR = 3;
    private static final int RESULT_ERROR_1 = 4;//获取验证码失败
    private static final int RESULT_ERROR_2 = 5;//获取验证码失败
    private static final int RESULT_ERROR_3 = 6;

    @BindView(R.id.id_forget_phone_edit)
    EditText mEditPhone;
    @BindView(R.id.id_clear_phone)
    ImageView mImgClearPhone;
    @BindView(R.id.id_clear_code)
    ImageView mImgClearCode;
    @BindView(R.id.id_forget_code_btn)
    Button mBtnSendCode;
    @BindView(R.id.id_forget_code_edit)
    EditText mEditCode;

    @BindView(R.id.id_input_pw_edit)
    EditText mEditPw;//新密码
    @BindView(R.id.id_clear_pw)
    ImageView mImgClearPw;
    @BindView(R.id.id_watch_pass) ImageView mImgWatchPw;

    @BindView(R.id.id_input_re_pw_edit)
    EditText mEditReNewPw;//重复新密码
    @BindView(R.id.id_clear_re_pw)
    ImageView mImgClearRePw;
    @BindView(R.id.id_watch_re_pass) ImageView mImgWatchRePw;

    /**
     * Copies of the edit texts, refreshed by the watchers on every change. They stay null until
     * the field first changes, either by typing or by the setText on the "key_des" extra.
     */
    private String mPhone,mCode,mSaveNewPw,mSaveReNewPw;

    /**
     * On-screen countdown for the send button. startCount replaces it, and handlerByPage and
     * onDestroy cancel it.
     */
    private MyCount mc;

    @Nullable
    @Override
    public View loadView(LayoutInflater layoutInflater, View contentView) {
        // Inflated with no parent; the base loadView receives this root as the content view.
        View rootView = layoutInflater.inflate(R.layout.aty_forget_pw,null);
        return super.loadView(layoutInflater, rootView);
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
        setTitleText(getString(R.string.forget_title));
        //计时器
        if(0 != BackGroundService.time_code){
            startCount(BackGroundService.time_code);
        }
    }

    @Override
    public void initData() {
        //注册短信回调
        SMSSDK.registerEventHandler(en);
        //电话号码
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Appending "" turns the CharSequence into a String; empty text hides the clear
                // icon again.
                mPhone = charSequence + "";
                if(!StringUtils.isEmpty(mPhone)){
                    mImgClearPhone.setVisibility(View.VISIBLE);
                }else {
                    mImgClearPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCode = s + "";
                if(!StringUtils.isEmpty(mCode)){
                    mImgClearCode.setVisibility(View.VISIBLE);
                }else {
                    mImgClearCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                mSaveNewPw = charSequence + "";
                if (StringUtils.isEmpty(mSaveNewPw)) {
                    mImgClearPw.setVisibility(View.GONE);
                }else{
                    mImgClearPw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // setKeyListener takes its input type from the listener. Overriding getInputType keeps a
        // text keyboard with password masking instead of the digit keyboard DigitsKeyListener
        // would ask for. The allowed characters come from the edit_only_can_input string resource.
        mEditPw.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            @Override
            protected char[] getAcceptedChars() {
                char[] acceptedChars = getResources().getString(R.string.edit_only_can_input).toCharArray();
                return acceptedChars;
            }
        });
        mEditReNewPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                mSaveReNewPw = charSequence + "";
                if (StringUtils.isEmpty(mSaveReNewPw)) {
                    mImgClearRePw.setVisibility(View.GONE);
                }else{
                    mImgClearRePw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same character limit and password input type as the new-password field, so both entries
        // accept identical text.
        mEditReNewPw.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            @Override
            protected char[] getAcceptedChars() {
                char[] acceptedChars = getResources().getString(R.string.edit_only_can_input).toCharArray();
                return acceptedChars;
            }
        });
        // Setting the text fires the phone watcher, so mPhone and the clear icon are updated too.
        // The same key carries the phone back in updateView.
        String des = getIntent().getStringExtra("key_des");
        if(!StringUtils.isEmpty(des)){
            mEditPhone.setText(des);
        }
    }
    /**
     * Disables the send button until MyCount.onFinish re-enables it. Any running timer is
     * cancelled first so two timers never write the button text at once.
     */
    private void startCount(long time){
        mBtnSendCode.setEnabled(false);
        if(mc != null){
            mc.cancel();
            mc = null;
            mc = new MyCount(time, 1000);
        }else {
            mc = new MyCount(time, 1000);
        }
        mc.start();
    }

    /**
     * When result is -1, event 3 posts GET_VERIFICATION_CODE_COMPLETE and event 2 posts
     * SUBMIT_VERIFICATION_CODE_COMPLETE. When result is 0, null data posts RESULT_ERROR_1.
     * Otherwise data is read as a Throwable whose message is JSON: status 468 posts
     * RESULT_ERROR_3, any other status posts RESULT_ERROR_2, and unparseable text posts
     * RESULT_ERROR_1. Other result values post nothing. Posting to handler, which is created with
     * the activity on the main thread, moves the UI work there.
     */
    private EventHandler en = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {

            Log.d("huangqiang", event + "---" + result + "===" + data);
            if (result == -1) {//回调完成
                if (event == 3) {
                    handler.sendEmptyMessage(GET_VERIFICATION_CODE_COMPLETE);
                } else if (event == 2) {
                    handler.sendEmptyMessage(SUBMIT_VERIFICATION_CODE_COMPLETE);
                }
            } else if (result == 0) {
                if(data == null){
                    handler.sendEmptyMessage(RESULT_ERROR_1);
                }else {
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    try {
                        // A message that is null or not JSON throws JSONException and falls to
                        // RESULT_ERROR_1; optInt gives 0 when "status" is absent, which leads to
                        // RESULT_ERROR_2.
                        JSONObject object = new JSONObject(throwable.getMessage());
                        int state = object.optInt("status");
                        String des = object.optString("detail");
                        if(state == 468){
                            handler.sendEmptyMessage(RESULT_ERROR_3);
                        }else {
                            handler.sendEmptyMessage(RESULT_ERROR_2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(RESULT_ERROR_1);
                    }
                }
            }
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_VERIFICATION_CODE_COMPLETE:
                    ((LoginPresenter) presenter).forgotPw(mPhone, HexUtil.encodeHexStr(MD5Util.md5(mSaveNewPw)),mCode);
                    break;
                case SUBMIT_VERIFICATION_CODE_COMPLETE:
                    ToastUtil.showToast("获取成功");
                    break;
                case RESULT_ERROR_1:
                    SVProgressHUD.showInfoWithStatus(aty,getString(R.string.get_more_code));
                    break;
                case RESULT_ERROR_2:
                    SVProgressHUD.showInfoWithStatus(aty,getString(R.string.get_code_error));
                    // Besides the toast, handlerByPage re-enables the send button and cancels both
                    // countdowns, so the user can ask for a new code right away.
                    handlerByPage(CodeStatus.Gegeneral.ERROR_DATA, CodeStatus.Gegeneral.ERROR_DATA,
                            getString(R.string.get_code_error));
                    break;
                case RESULT_ERROR_3:
                    SVProgressHUD.showInfoWithStatus(aty,getString(R.string.check_code_fail));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks in a fixed order: phone format, non-empty code, password length 6 to 18, then
     * StringUtils.isNumRic and isLetterRic must both be false, then the two entries must match.
     * The first check that fails shows its message and returns false; only passing all of them
     * returns true.
     */
    public boolean checkData(){
        if(StringUtils.isMobile(mPhone)){
            if(StringUtils.isEmpty(mCode)){
                SVProgressHUD.showInfoWithStatus(aty,getString(R.string.input_check_code));
            }else {
                // For example, "abc12" has length 5 and a 19 character password is over 18; both
                // show setting_login_pwd. An 18 character password passes this step.
                if(StringUtils.isEmpty(mSaveNewPw) || mSaveNewPw.length() > 18 || mSaveNewPw.length() < 6){
                    SVProgressHUD.showInfoWithStatus(aty,getString(R.string.setting_login_pwd));
                } else {
                    if (StringUtils.isNumRic(mSaveNewPw) || StringUtils.isLetterRic(mSaveNewPw)) {
                        SVProgressHUD.showInfoWithStatus(aty,getString(R.string.pw_had_num_letter));
                    } else {
                        // TextUtils.equals accepts null, and mSaveNewPw is non-empty here, so an
                        // untouched repeat field (null) counts as a mismatch.
                        if(!TextUtils.equals(mSaveNewPw,mSaveReNewPw)){
                            SVProgressHUD.showInfoWithStatus(aty,getString(R.string.no_equal_pw));
                        }else {
                            return true;
                        }
                    }
                }
            }
        }else {
            SVProgressHUD.showInfoWithStatus(aty,getString(R.string.phone_error));
        }
        return false;
    }

    @OnClick({R.id.id_clear_phone,R.id.id_clear_code,R.id.id_forget_code_btn, R.id.id_watch_pass,R.id.id_clear_pw,
            R.id.id_watch_re_pass,R.id.id_clear_re_pw,R.id.id_sure_btn})
    public void onClick(View view){
        int len = 0;
        switch (view.getId()){
            case R.id.id_clear_phone:
                mEditPhone.setText("");
                break;
            case R.id.id_clear_code:
                mEditCode.setText("");
                break;
            case R.id.id_forget_code_btn:
                // These guards come before the countdown so that a bad phone number or a missing
                // network does not lock the button for 90 seconds.
                if(!StringUtils.isMobile(mPhone)){
                    SVProgressHUD.showInfoWithStatus(aty,getString(R.string.phone_error));
                    return;
                }
                if (!NetUtils.isNetworkConnected(aty)) {
                    SVProgressHUD.showInfoWithStatus(aty,getString(R.string.no_net_work));
                    return;
                }
                //启动计时器
                BackGroundService.countDownCode(90000L);
                startCount(90000L);
                //请求短信接口
                SMSSDK.getVerificationCode("86", mPhone);
                break;
            case R.id.id_watch_pass: // 新密码
                // The length is read first so that setSelection can put the cursor back at the end
                // once the transformation has changed. Empty text gives 0.
                len = TextUtils.isEmpty(mEditPw.getText())? 0 : mEditPw.getText().length();
                // The check compares against the shared instance by identity. Any other
                // transformation, including none, switches to masked text with the eye-off icon.
                if (mEditPw.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    mEditPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgWatchPw.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_on));
                } else {
                    mEditPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgWatchPw.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_off));
                }
                mEditPw.setSelection(len);
                break;
            case R.id.id_clear_pw:
                mEditPw.setText("");
                break;
            case R.id.id_watch_re_pass:
                // Same toggle as the new-password field, applied to the repeat field and its eye
                // icon.
                len = TextUtils.isEmpty(mEditReNewPw.getText()) ? 0 : mEditReNewPw.getText().length();
                if (mEditReNewPw.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    mEditReNewPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImgWatchRePw.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_on));
                } else {
                    mEditReNewPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImgWatchRePw.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_off));
                }
                mEditReNewPw.setSelection(len);
                break;
            case R.id.id_clear_re_pw:
                mEditReNewPw.setText("");
                break;
            case R.id.id_sure_btn:
                // Returns early when CountDownTimer.isFastClick() reports true, which drops
                // repeated confirm taps on top of the binder's debounce.
                if(CountDownTimer.isFastClick()){
                    return;
                }
                if(checkData()){
                    //提交验证码
                    SMSSDK.submitVerificationCode("86",mPhone, mCode);
                }
                break;
        }
    }

    /**
     * Only ERROR_DATA is handled; other flags are ignored. The button is reset and both timers are
     * stopped, and time_code becomes 0 so initView will not resume a countdown.
     */
    @Override
    public void handlerByPage(int flagItem, int errorCode, String msg) {
        switch (flagItem){
            case CodeStatus.Gegeneral.ERROR_DATA:
                SVProgressHUD.showInfoWithStatus(aty,msg);
                mBtnSendCode.setText(getString(R.string.send_check_code));
                mBtnSendCode.setEnabled(true);
                if(mc != null){
                    mc.cancel();
                }
                if(BackGroundService.countCode != null) {
                    BackGroundService.countCode.cancel();
                }
                BackGroundService.time_code = 0;
                break;
            default:
                break;
        }
    }

    //定义一个倒计时的内部类
    private class MyCount extends android.os.CountDownTimer {
        public MyCount(long millisInFuture,long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        /**
         * Runs once the full length has elapsed and puts the button back to its send label.
         */
        @Override
        public void onFinish() {
            mBtnSendCode.setText(getResources().getString(R.string.send_check_code));
            mBtnSendCode.setEnabled(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the seconds. For a 90000 ms start the first tick shows
            // 90, then about 89999 ms shows 89, and so on down to the last tick before onFinish.
            mBtnSendCode.setText((millisUntilFinished / 1000)+ getString(R.string.regist_second));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is removed so SMS results no longer reach a destroyed screen. Only the local
        // timer is cancelled; the service countdown keeps running for the next visit.
        SMSSDK.unregisterEventHandler(en);
        if(mc != null){
            mc.cancel();
        }
    }

    @Override
    public <T> void updateView(T key) {
        //延时返回上一页，并带回手机号
        Handler handlerOk = new Handler();
        handlerOk.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("key_des",mPhone);
                setResult(IntentCode.Forget.FORGET_RESULT_CODE, intent);
                finish();
            }
        },2000);
    }
}
