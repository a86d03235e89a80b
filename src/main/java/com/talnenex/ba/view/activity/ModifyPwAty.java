/*
 * Runs the change-password screen with an old password field and two new password fields. Text
 * watchers copy each field into a string member and show its clear icon only while it has text.
 * Key listeners limit every field to the characters in a string resource while keeping a text
 * password input type. On confirm, checkData validates the three strings in order. The presenter
 * then receives MD5 hex digests of the old and new passwords. When the presenter reports the
 * "modify_login_pw" tag, the screen sets a result code and closes after a delay.
 */
package com.talnenex.ba.view.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnenex.ba.R;
import com.talnenex.ba.constant.IntentCode;
import com.talnenex.ba.presenter.impl.LoginPresenter;
import com.talnenex.ba.utils.CountDownTimer;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.view.base.BaseCommAty;
import com.litesuits.common.utils.HexUtil;
import com.litesuits.common.utils.MD5Util;

public class ModifyPwAty extends BaseCommAty {

    @BindView(R.id.id_input_old_pw_edit)
    EditText mEditOldPw;
    @BindView(R.id.id_clear_old_pw)
    ImageView mClearOldPw;
    @BindView(R.id.id_input_new_pw_edit)
    EditText mEditNewPw;
    @BindView(R.id.id_clear_new_pw)
    ImageView mClearNewPw;
    @BindView(R.id.id_watch_new_pass)
    ImageView mWatchNewPw;
    @BindView(R.id.id_input_re_new_pw_edit)
    EditText mEditReNewPw;
    @BindView(R.id.id_clear_re_new_pw)
    ImageView mClearReNewPw;
    @BindView(R.id.id_watch_re_new_pass)
    ImageView mWatchReNewPw;

    /**
     * Copies of the three fields, set only by their watchers, so they stay null until the matching
     * field first changes.
     */
    private String mOldPw;
    private String mNewPw;
    private String mReNewPw;

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_modify_pw, null, false));
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void initPresenter() {
        // The confirm click casts presenter to LoginPresenter, so this assignment must stay of
        // that type.
        presenter = new LoginPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.modify_pw));

        // 判断旧密码是否有输入
        mEditOldPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Appending "" turns the CharSequence into a String for the membership and length
                // checks that follow.
                mOldPw = s + "";
                if(!StringUtils.isEmpty(mOldPw)) {
                    mClearOldPw.setVisibility(View.VISIBLE);
                } else {
                    mClearOldPw.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // getInputType returns text password instead of a numeric type, so the keyboard is not
        // limited to digits. getAcceptedChars limits typed characters to the resource string and
        // reads it on each call.
        mEditOldPw.setKeyListener(new DigitsKeyListener() {
            // 重写数字方法
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            // 限定可输入的字符
            @Override
            protected char[] getAcceptedChars() {
                char[] data = getResources().getString(R.string.edit_only_can_input).toCharArray();
                return data;
            }
        });

        // 判断新密码是否有输入
        mEditNewPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mNewPw = s + "";
                if(!StringUtils.isEmpty(mNewPw)) {
                    mClearNewPw.setVisibility(View.VISIBLE);
                } else {
                    mClearNewPw.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same input type and character limit as the old password field.
        mEditNewPw.setKeyListener(new DigitsKeyListener() {
            // 重写数字方法
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            // 限定可输入的字符
            @Override
            protected char[] getAcceptedChars() {
                char[] data = getResources().getString(R.string.edit_only_can_input).toCharArray();
                return data;
            }
        });

        // 判断重新输入的密码用户是否输入
        mEditReNewPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mReNewPw = s + "";
                if(!StringUtils.isEmpty(mReNewPw)) {
                    mClearReNewPw.setVisibility(View.VISIBLE);
                } else {
                    mClearReNewPw.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same key listener setup as the two fields above, so all three accept the same
        // characters.
        mEditReNewPw.setKeyListener(new DigitsKeyListener() {
            // 重写数字方法
            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            // 限定可输入的字符
            @Override
            protected char[] getAcceptedChars() {
                char[] data = getResources().getString(R.string.edit_only_can_input).toCharArray();
                return data;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * The checks run in order, and the first failure shows its message and returns false. Example:
     * a 5-character value fails the 6 to 18 range check, while an 18-character value passes it.
     */
    public boolean checkData() {

        // 旧密码最小6最大18
        if(StringUtils.isEmpty(mOldPw) || !(mOldPw.length() <= 18 && mOldPw.length() >= 6)) {
            SVProgressHUD.showInfoWithStatus(aty, getString(R.string.input_new_pw));
            return false;
        }

        // 新密码最小6最大18
        if(StringUtils.isEmpty(mNewPw) || !(mNewPw.length() <= 18 && mNewPw.length() >= 6)) {
            SVProgressHUD.showInfoWithStatus(aty, getString(R.string.input_new_pw));
            return false;
        }

        // 确认密码最小6最大18
        if(StringUtils.isEmpty(mReNewPw) || !(mReNewPw.length() <= 18 && mReNewPw.length() >= 6)) {
            SVProgressHUD.showInfoWithStatus(aty, getString(R.string.input_new_pw));
            return false;
        }

        // 判断各密码是否全为数字或全为英文
        if ((StringUtils.isNumRic(mOldPw) || StringUtils.isLetterRic(mOldPw))
                || (StringUtils.isNumRic(mNewPw) || StringUtils.isLetterRic(mNewPw))
                || (StringUtils.isNumRic(mReNewPw) || StringUtils.isLetterRic(mReNewPw))) {
            SVProgressHUD.showInfoWithStatus(aty, getString(R.string.pw_had_num_letter));
            return false;
        }

        // 判断前后输入的新密码是否相等
        if(!TextUtils.equals(mNewPw, mReNewPw)) {
            SVProgressHUD.showInfoWithStatus(aty, getString(R.string.input_no_right));
            return false;
        }

        return true;
    }

    @OnClick({R.id.id_clear_old_pw, R.id.id_clear_new_pw, R.id.id_watch_new_pass, R.id.id_clear_re_new_pw, R.id.id_watch_re_new_pass, R.id.id_modify_sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_clear_old_pw:
                mEditOldPw.setText("");
                break;
            case R.id.id_clear_new_pw:
                mEditNewPw.setText("");
                break;
            case R.id.id_watch_new_pass:
                // The caret position is taken before the transformation change and restored after
                // it, so it stays at the end of the text; empty text gives position 0.
                int position = TextUtils.isEmpty(mEditNewPw.getText()) ? 0 : mEditNewPw.getText().length();
                // Compared by identity with the password singleton; any other transformation, such
                // as the hide-returns one, is switched back to password.
                if(mEditNewPw.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    mEditNewPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mWatchNewPw.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_on));
                } else {
                    mEditNewPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mWatchNewPw.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_off));
                }
                mEditNewPw.setSelection(position);
                break;
            case R.id.id_clear_re_new_pw:
                mEditReNewPw.setText("");
                break;
            case R.id.id_watch_re_new_pass:
                position = TextUtils.isEmpty(mEditReNewPw.getText()) ? 0 : mEditReNewPw.getText().length();
                if(mEditReNewPw.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    mEditReNewPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mWatchReNewPw.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_on));
                } else {
                    mEditReNewPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mWatchReNewPw.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye_off));
                }
                mEditReNewPw.setSelection(position);
                break;
            case R.id.id_modify_sure_btn:
                // A click reported as too fast is ignored, so repeated taps do not send several
                // requests.
                if(CountDownTimer.isFastClick()) {
                    // 不做任何处理
                } else {
                    // 发送处理
                    if(checkData()) {
                        ((LoginPresenter)presenter).modifyLoginPw(HexUtil.encodeHexStr(MD5Util.md5(mOldPw)), HexUtil.encodeHexStr(MD5Util.md5(mNewPw)));
                    }
                }
                break;
        }
    }

    @Override
    public <T> void updateViewWithTag(T t, final String tag) {
        // Other tags are ignored. new Handler() uses the current thread's Looper, and the 2000 ms
        // delay runs before the result code is set and the activity finishes.
        if(TextUtils.equals("modify_login_pw", tag)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ModifyPwAty.this.setResult(IntentCode.Forget.MODIFY_PW_RESULT_CODE);
                    ModifyPwAty.this.finish();
                }
            }, 2000);
        }
    }

}
