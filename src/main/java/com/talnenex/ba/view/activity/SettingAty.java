/*
 * Shows the settings screen. initView sets the title and the version label, and shows the
 * password-change row and the logout button only for a logged-in session. initData registers with
 * EventBus, posts an update-status event and fills the cache-size label. Both initData and the
 * check-update click post "key_had_update" or "key_no_update", and eventUpdate rewrites the
 * version label from that event on the main thread. Clicks from the four bound views land in
 * onClick, and the EventBus registration made in initData is undone in onDestroy.
 */
package com.talnenex.ba.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.constant.IntentCode;
import com.talnenex.ba.event.BaseEvent;
import com.talnenex.ba.utils.CachePath;
import com.talnenex.ba.utils.ClearCacheUtil;
import com.talnenex.ba.utils.CountDownTimer;
import com.talnenex.ba.utils.DataCleanManager;
import com.talnenex.ba.utils.SystemUtils;
import com.talnenex.ba.view.base.BaseCommAty;
import com.talnenex.ba.view.dialog.DialogUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */
public class SettingAty extends BaseCommAty {


    @BindView(R.id.id_modify_pw_rela)
    RelativeLayout mRelaModifyPw;

    @BindView(R.id.id_app_update_txt)
    TextView mTxtUpdate;

    /**
     * Formatted cache size last shown in mTxtCache; only calculateCache writes it.
     */
    private String mCacheSize;

    @BindView(R.id.id_clear_cache_txt)
    TextView mTxtCache;

    //退出登录按钮
    @BindView(R.id.id_app_exit_btn)
    Button mBtnExit;


    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        // The settings layout is inflated with no parent and handed to the base class as the child
        // view.
        return super.loadView(inflater, inflater.inflate(R.layout.aty_setting, null));

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.mine_setting));
        mTxtUpdate.setText("当前版本:" + SystemUtils.getVersionName(this));

        // Logged-out users see neither the password-change row nor the logout button, so these
        // actions are reachable only with a session.
        if (Session.getUserIsLogin()) {
            mRelaModifyPw.setVisibility(View.VISIBLE);
            mBtnExit.setVisibility(View.VISIBLE);
        } else {
            mRelaModifyPw.setVisibility(View.GONE);
            mBtnExit.setVisibility(View.GONE);

        }

    }

    @Override
    public void initData() {
        // Registration comes before the post below, so this activity's own eventUpdate receives
        // the update-status event.
        EventBus.getDefault().register(this);

        // A non-null UpgradeInfo from Bugly Beta produces "key_had_update"; null produces
        // "key_no_update".
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            BaseEvent event = new BaseEvent();
            event.type = "key_had_update";
            EventBus.getDefault().post(event);
        } else {
            BaseEvent event = new BaseEvent();
            event.type = "key_no_update";
            EventBus.getDefault().post(event);
        }

        //计算application cache缓存大小
        calculateCache();
    }

    /**
     * 计算application cache缓存大小
     */
    private void calculateCache() {

        // Sums the byte sizes of the two cache folders, e.g. 2048 and 0 give 2048, which
        // getFormatSize turns into the label text. Any exception is printed and leaves the label
        // unchanged.
        try {
            long wai = DataCleanManager.getFolderSize(new File(CachePath.wai_path));
            long share = DataCleanManager.getFolderSize(new File(CachePath.share_path));
            long cache = wai + share;
            // Zero bypasses getFormatSize and shows the fixed text "0.00B".
            if (cache == 0) {
                mCacheSize = "0.00B";
            } else {
                mCacheSize = DataCleanManager.getFormatSize(cache);
            }
            mTxtCache.setText(mCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.id_modify_pw_rela, R.id.id_layout_update, R.id.id_clear_app_cache, R.id.id_app_exit_btn})
    public void onClick(View mView) {

        // Dispatches on the clicked view's id; the four cases match the ids given listeners in the
        // binder.
        switch (mView.getId()) {
            //修改登录密码
            case R.id.id_modify_pw_rela:
                Intent modifyPW = new Intent(aty, ModifyPwAty.class);
                // onActivityResult checks this request code again and closes this screen when
                // password change reports success.
                startActivityForResult(modifyPW, IntentCode.Forget.MODIFY_PW_REQUEST_CODE);
                break;
            //检测更新
            case R.id.id_layout_update:
                // After triggering an upgrade check, reads whatever upgrade info is available at
                // that moment and posts the matching event, which eventUpdate turns into the label
                // state.
                Beta.checkUpgrade();
                UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();


                if (upgradeInfo != null) {
                    BaseEvent event = new BaseEvent();
                    event.type = "key_had_update";
                    EventBus.getDefault().post(event);
                } else {
                    BaseEvent event = new BaseEvent();
                    event.type = "key_no_update";
                    EventBus.getDefault().post(event);
                }
                break;

            //一键清除缓存操作
            case R.id.id_clear_app_cache:
                // Clears cache in mode 0 with an empty user id, the same call the splash screen
                // makes on a version change. The label is then set to "0M" without recalculating.
                ClearCacheUtil.clearCache(aty, 0, "");
                mTxtCache.setText("0M");
                SVProgressHUD.showSuccessWithStatus(aty, getString(R.string.clear_cache_success));
                break;
            //退出登录
            case R.id.id_app_exit_btn:
                // Reuses the login reminder dialog layout and replaces its message and confirm
                // texts with logout wording. The dialog is shown before the texts are set.
                final View dialogView = LayoutInflater.from(aty).inflate(R.layout.login_remind, null);
                final Dialog dialog = DialogUtils.selfDialog(aty, dialogView, true);
                dialog.show();
                ((TextView) dialogView.findViewById(R.id.id_remind_login_txt)).setText(getString(R.string.exit_app_remind));
                ((TextView) dialogView.findViewById(R.id.id_login_confirm_txt)).setText(getString(R.string.mine_exit));

                dialogView.findViewById(R.id.id_login_confirm_txt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm tap does nothing while CountDownTimer.isFastClick returns
                        // true; otherwise the dialog closes and exitApp runs.
                        if (!CountDownTimer.isFastClick()) {
                            dialog.dismiss();
                            exitApp();
                        }
                    }
                });

                dialogView.findViewById(R.id.id_login_cancel_txt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                break;
        }
    }

    /**
     * 退出app
     */
    public void exitApp() {
        // Clears cached data in mode 1 for the current user id, then posts "key_app_exit" to other
        // subscribers before closing this screen.
        ClearCacheUtil.clearCache(aty, 1, Session.getUserId());
        BaseEvent event = new BaseEvent();
        event.type = "key_app_exit";
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match. Returning from ModifyPwAty without the success result code leaves
        // this screen open.
        if (requestCode == IntentCode.Forget.MODIFY_PW_REQUEST_CODE
                && resultCode == IntentCode.Forget.MODIFY_PW_RESULT_CODE) {
            BaseEvent event = new BaseEvent();
            event.type = "key_modify_login_pw";
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this unregister call, no further events reach eventUpdate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are delivered on the main thread, so the label can be changed directly. Event types
     * other than the two update keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        //如果有新版本
        if (TextUtils.equals(event.type, "key_had_update")) {
            mTxtUpdate.setText("有更新");
            mTxtUpdate.setTextColor(Color.RED);
        }
        //如果没有更新版本
        else if (TextUtils.equals(event.type, "key_no_update")) {
            mTxtUpdate.setText("当前版本:" + SystemUtils.getVersionName(this));
            mTxtUpdate.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }
}
