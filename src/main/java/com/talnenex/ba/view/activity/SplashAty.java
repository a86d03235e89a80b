/*
 * Runs the launch screen. initView resets stored data when the installed version name differs from
 * the saved one, then after two seconds either opens GuideAty or calls initV. initV chooses a 3-
 * or 5-second countdown depending on whether the saved ad's time window covers now, loads the
 * image and starts MyCount. Each tick of the countdown updates the skip label, and its finish
 * calls jumpTo, just as a skip tap does. isClickAdv and isTimeOver coordinate leaving: an ad tap
 * suppresses jumpTo, and onResume goes to MainAty once time is over.
 */
package com.talnenex.ba.view.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.utils.ClearCacheUtil;
import com.talnenex.ba.utils.Protect;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.utils.SystemUtils;
import com.talnenex.ba.view.base.BaseAty;

/**
 * app启动广告页
 */
public class SplashAty extends BaseAty {
    private ImageView mImgBg;
    private TextView mTxtjumpTo;
    /**
     * Created in initV. It stays null if the screen is destroyed within the first two seconds,
     * which is why onDestroy checks it for null.
     */
    private MyCount mc;

    /**
     * Carries the two-second delayed start; its pending posts are removed in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * 广告停留页面时间
     */
    private int recLen;

    /**
     * 是否点击了广告
     */
    private boolean isClickAdv;

    /**
     * Set when the countdown ends or the skip label is tapped. Once it is true, onResume sends the
     * user to MainAty.
     */
    private boolean isTimeOver;

    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.aty_splash,null);
    }

    @Override
    protected boolean isTitleBarShow() {
        return false;
    }

    @Override
    protected boolean isSupportSwipeback() {
        return false;
    }

    @Override
    public void initView() {
        mImgBg=(ImageView)findViewById(R.id.id_start_page_bg_img);
        mImgBg.setImageResource(R.drawable.start_page_bg);

        String oldVersion;
        // An empty saved version is treated as "", so a first launch with a non-empty version name
        // counts as an update and runs the reset below.
        if (StringUtils.isEmpty(Session.getAppVersion())) {
            oldVersion = "";
        } else {
            oldVersion = Session.getAppVersion();
        }

        String newVersion = SystemUtils.getVersionName(this);

        boolean isUpdate = !TextUtils.equals(oldVersion, newVersion);

        //如果版本更新则清空数据
        if (isUpdate) {
            // Clears cache in mode 0, clears session data through clearMust and saves the new
            // version, so the reset happens once per version change.
            ClearCacheUtil.clearCache(aty, 0, "");
            Session.clearMust();
            Session.setAppVersion(SystemUtils.getVersionName(this));
        }

        Session.setUserIsFirstDownload(false);
        // After 2000 ms, the first-download flag decides between the ad countdown and GuideAty;
        // the flag is set to false just above.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!Session.getUserIsFirstDownload()) {
                    initV();
                } else {
                    skipActivity(aty, GuideAty.class);
                }
            }
        }, 2000);
    }

    @Override
    public void initData() {
        SystemUtils.checkSystem(this);
    }

    private void initV() {

        long currentTime = System.currentTimeMillis();

        // Empty saved dates become 0. Non-empty ones must parse as longs, because Long.parseLong
        // throws NumberFormatException otherwise. Both are compared with System.currentTimeMillis,
        // so they are read as epoch milliseconds.
        long upIngDate = StringUtils.isEmpty(Session.getAdv_upIngDate()) ? 0 : Long.parseLong(Session.getAdv_upIngDate());

        long expireDate = StringUtils.isEmpty(Session.getAdv_expireDate()) ? 0 : Long.parseLong(Session.getAdv_expireDate());

        Log.d("time-----", "当前时间" + currentTime + "上刊时间" + upIngDate + "过期日期" + expireDate);


        // The ad shows only while upIngDate <= now < expireDate. For example, with an empty expire
        // date, expireDate is 0, now >= 0 holds, and the default background is shown for 3000 ms.
        if (currentTime < upIngDate || currentTime >= expireDate) {
            recLen = 3000;
            mImgBg.setImageResource(R.drawable.start_page_bg);
        } else {
            recLen = 5000;

            // GIF URLs are loaded as animations with source caching. Other images skip the memory
            // cache and cache all forms on disk. Either load happens only when
            // Protect.checkLoadImageStatus returns true.
            if (Session.getAdv_pic_url().endsWith(".gif")) {
                if (Protect.checkLoadImageStatus(aty)) {
                    Glide.with(aty)
                            .load(Session.getAdv_pic_url())
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(mImgBg);
                }
            } else {
                if (Protect.checkLoadImageStatus(aty)) {
                    Glide.with(aty)
                            .load(Session.getAdv_pic_url())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mImgBg);
                }
            }
            // The image becomes clickable only when an ad link is saved. Tapping it sets
            // isClickAdv, so the countdown's finish does not open MainAty over the ad page.
            if (!StringUtils.isEmpty(Session.getAdv_url())) {
                mImgBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isClickAdv = true;
                        CommH5Aty.startCommonH5(aty, Session.getAdv_url());
                    }
                });
            }
        }


        mTxtjumpTo = (TextView) findViewById(R.id.id_jump_txt);
        mTxtjumpTo.setVisibility(View.VISIBLE);
        mTxtjumpTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping counts as time being over. If jumpTo is suppressed by an ad click,
                // onResume still leaves for MainAty when the user returns.
                isTimeOver = true;
                jumpTo();
            }
        });

        // Ticks every 1000 ms for recLen ms, either 3000 or 5000.
        mc = new MyCount(recLen, 1000);
        mc.start();
    }

    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left through integer division, e.g. 4999 ms left displays 4.
            mTxtjumpTo.setText(getString(R.string.start_page_jump) + "(" + millisUntilFinished / 1000 + getString(R.string.second) + ")");
        }

        @Override
        public void onFinish() {
            isTimeOver = true;
            jumpTo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the ad page clears the click flag, then leaves for MainAty if the
        // countdown finished or the user skipped while the ad page was open.
        isClickAdv = false;

        if (isTimeOver) {
            skipActivity(aty, MainAty.class);
        }
    }

    /**
     * 跳转页面
     */
    private void jumpTo() {
        //未点击广告时才跳转主页
        if (!isClickAdv) {
            skipActivity(aty, MainAty.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the delayed start and onFinish from starting MainAty after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mc != null) {
            mc.cancel();
        }
    }
}
