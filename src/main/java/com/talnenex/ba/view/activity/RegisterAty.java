/*
 * A registration screen: the user enters a phone number, asks for a code, then submits the number,
 * code and password through LoginPresenter. The send button waits 90 seconds between requests
 * using two timers. A local MyCount updates the button, while the shared timer in
 * BackGroundService keeps counting after the screen closes, so a reopened screen resumes it. A
 * presenter error resets both timers, and a non-null result in updateView goes back to the caller
 * before the screen closes.
 */
package com.talnenex.ba.view.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnenex.ba.R;
import com.talnenex.ba.constant.CodeStatus;
import com.talnenex.ba.constant.IntentCode;
import com.talnenex.ba.constant.Type;
import com.talnenex.ba.model.UserInfoModel;
import com.talnenex.ba.presenter.impl.LoginPresenter;
import com.talnenex.ba.service.BackGroundService;
import com.talnenex.ba.utils.NetUtils;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.view.base.BaseCommAty;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;

/**
 * 注册界面：手机号、验证码、密码，注册成功后把用户带回登录页(301)
 */
public class RegisterAty extends BaseCommAty implements View.OnClickListener {

    private EditText mEditPhone, mEditCode, mEditPw;
    private Button mBtnSendCode;

    /**
     * Only one MyCount runs at a time; startCount cancels the previous one.
     */
    private MyCount mc;

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_register, null));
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
        setTitleText("注册");
        mEditPhone = (EditText) findViewById(R.id.id_register_phone_edit);
        mEditCode = (EditText) findViewById(R.id.id_register_code_edit);
        mEditPw = (EditText) findViewById(R.id.id_register_pw_edit);
        mBtnSendCode = (Button) findViewById(R.id.id_register_code_btn);
        mBtnSendCode.setOnClickListener(this);
        findViewById(R.id.id_register_btn).setOnClickListener(this);
        //计时器
        if (0 != BackGroundService.time_code) {
            // Resumes the shared countdown, so reopening the screen within 90 s keeps the button
            // disabled; for example, 40000 ms left resumes at 40 seconds.
            startCount(BackGroundService.time_code);
        }
    }

    @Override
    public void initData() {
        // A number passed in key_des prefills the phone field.
        String des = getIntent().getStringExtra("key_des");
        if (!StringUtils.isEmpty(des)) {
            mEditPhone.setText(des);
        }
    }

    @Override
    public void onClick(View view) {
        // Read once for both buttons, since the code request and the registration both need it.
        String phone = mEditPhone.getText().toString();
        switch (view.getId()) {
            case R.id.id_register_code_btn:
                if (!StringUtils.isMobile(phone)) {
                    SVProgressHUD.showInfoWithStatus(aty, getString(R.string.phone_error));
                    return;
                }
                if (!NetUtils.isNetworkConnected(aty)) {
                    SVProgressHUD.showInfoWithStatus(aty, getString(R.string.no_net_work));
                    return;
                }
                //启动计时器
                BackGroundService.countDownCode(90000L);
                // The shared timer starts first so the remaining time is kept if the user leaves;
                // both count 90000 ms.
                startCount(90000L);
                ((LoginPresenter) presenter).getVeriCode(phone, Type.VERIFY_CODE);
                break;
            case R.id.id_register_btn:
                String pw = mEditPw.getText().toString();
                String code = mEditCode.getText().toString();
                // checkRegister returns "" when every rule passes, and otherwise the message to
                // show.
                String msg = checkRegister(phone, pw, code);
                // On success the password is sent as the hex string of its MD5 digest, not as
                // plain text.
                if (StringUtils.isEmpty(msg)) {
                    ((LoginPresenter) presenter).registerUser(phone, HexUtil.encodeHexStr(MD5Util.md5(pw)), code);
                } else {
                    SVProgressHUD.showInfoWithStatus(aty, msg);
                }
                break;
        }
    }

    /**
     * 与登录页相同的手机号、密码规则，另需验证码
     */
    private String checkRegister(String phone, String pw, String code) {
        // Text from an EditText is never null, so taking the length before the emptiness check is
        // fine.
        int length = pw.length();
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(pw)) {
            return getString(R.string.phone_pw_null);
        } else if (!StringUtils.isMobile(phone)) {
            return getString(R.string.phone_error);
        } else if (length < 6 || length > 18) {// 密码
            return getString(R.string.pw_length);
        } else if (StringUtils.isNumRic(pw) || StringUtils.isLetterRic(pw)) {
            return getString(R.string.pw_had_num_letter);
        } else if (StringUtils.isEmpty(code)) {
            return getString(R.string.input_check_code);
        }
        return "";
    }

    private void startCount(long time) {
        // The button is disabled before counting so a second tap cannot request another code.
        mBtnSendCode.setEnabled(false);
        if (mc != null) {
            mc.cancel();
        }
        mc = new MyCount(time, 1000);
        mc.start();
    }

    /**
     * 获取验证码失败：重置按钮与计时器
     */
    @Override
    public void handlerByPage(int flagItem, int errorCode, String msg) {
        // Only ERROR_DATA resets. Clearing time_code and cancelling the shared timer stops a
        // reopened screen from resuming a countdown for a code that failed.
        if (flagItem == CodeStatus.Gegeneral.ERROR_DATA) {
            SVProgressHUD.showInfoWithStatus(aty, msg);
            mBtnSendCode.setText(getString(R.string.send_check_code));
            mBtnSendCode.setEnabled(true);
            if (mc != null) {
                mc.cancel();
            }
            if (BackGroundService.countCode != null) {
                BackGroundService.countCode.cancel();
            }
            BackGroundService.time_code = 0;
        }
    }

    //定义一个倒计时的内部类
    private class MyCount extends android.os.CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnSendCode.setText(getString(R.string.send_check_code));
            mBtnSendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division, so 89400 ms shows 89.
            mBtnSendCode.setText((millisUntilFinished / 1000) + getString(R.string.regist_second));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the local timer is cancelled, so it stops updating this screen's views; the shared
        // one keeps counting.
        if (mc != null) {
            mc.cancel();
        }
    }

    @Override
    public <T> void updateView(T t) {
        if (null != t) {
            Intent intent = new Intent();
            // The cast expects the presenter to hand over a UserInfoModel, which travels as a
            // Serializable.
            intent.putExtra("key_model", (UserInfoModel) t);
            setResult(IntentCode.Register.REGISTER_RESULT_CODE, intent);
            finish();
        }
    }
}
