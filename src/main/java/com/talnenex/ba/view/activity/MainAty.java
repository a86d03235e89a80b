/*
 * Runs the main screen, a custom fragment tab host with four tabs. Each tab shows its own fragment
 * in the content frame and sets the title bar to the tab's label. initView builds the tabs, sets
 * up the exit click counter and pulls the content frame down with a negative bottom margin.
 * initData registers the activity with EventBus, and onDestroy unregisters it. The current tab
 * index is saved when the state is saved; a restored index of 2 replays the title update after a
 * delay.
 */
package com.talnenex.ba.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import butterknife.BindView;

import com.talnenex.ba.R;
import com.talnenex.ba.event.BaseEvent;
import com.talnenex.ba.utils.ClickCounter;
import com.talnenex.ba.utils.ToastUtil;
import com.talnenex.ba.view.base.BaseAty;
import com.talnenex.ba.view.fragment.FocusFrg;
import com.talnenex.ba.view.fragment.HomeFrg;
import com.talnenex.ba.view.fragment.MineFrg;
import com.talnenex.ba.view.fragment.PlayerFrg;
import com.talnenex.ba.view.tabhost.CustomFragmentTabHost;

import org.greenrobot.eventbus.EventBus;

/**
 * 多个底部tab的主页面
 */
public class MainAty extends BaseAty implements
        TabHost.OnTabChangeListener {

    /**
     * Each label is both a tab tag and a title: addTab uses them in this order, and onTabChanged
     * matches the tag against them to choose the title setup.
     */
    public static final String[] mTabStrs = {"首页", "活动", "发现", "我的"};
    @BindView(R.id.id_main_content_ll)
    FrameLayout mMainContentLL;
    @BindView(android.R.id.tabhost)
    CustomFragmentTabHost mTabHost;
    /**
     * Created in initView; every back press is sent to it instead of the default back handling.
     */
    private ClickCounter mCounter;
    /**
     * Tab index read back from saved state; it is only used by the delayed title replay.
     */
    private int currentTab = 0;

    @Override
    protected boolean isSupportSwipeback() {
        return false;
    }

    @Override
    protected boolean isSupportBack() {
        return false;
    }

    @Nullable
    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.aty_main, null);
    }

    @Override
    public void initView() {

        // Its listener shows a hint toast on onCount and closes the activity on onFinish, so
        // leaving this screen by back depends on the counter reaching its finish.
        mCounter = new ClickCounter(2, 2000);
        mCounter.setListener(new ClickCounter.OnCountListener() {
            @Override
            public void onCount(int ct) {
                ToastUtil.showToastById(R.string.exit_2_app);
            }

            @Override
            public void onFinish() {
                finish();
            }
        });

        initBottomTab();

        // 内容区底部设负边距，延伸到底部导航栏下方
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMainContentLL.getLayoutParams();
        // The cast assumes the content frame's parent is a RelativeLayout, or it throws
        // ClassCastException. The margin is set on the existing params object, not passed back
        // through setLayoutParams.
        lp.setMargins(0, 0, 0, (int) -getResources().getDimension(R.dimen.px36));
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so both calls must stay paired or the bus
        // keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onEvent(BaseEvent baseEvent) {
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never finishes the activity directly; the null check covers
        // a press before initView has created the counter.
        if (mCounter != null) {
            mCounter.countClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 菜单底部菜单栏
     */
    private void initBottomTab() {
        // Looks the tab host up again by the framework tabhost id. setup must come before any
        // addTab call, because addTab needs the fragment manager and the container id.
        mTabHost = (CustomFragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.id_main_content_ll);
        mTabHost.setOnTabChangedListener(this);
        mTabHost.getTabWidget().setDividerDrawable(null);
        // Each tab's tag is a label from mTabStrs and its indicator is a separately inflated
        // layout; the fragment class is created by the tab host with null arguments.
        mTabHost.addTab(mTabHost.newTabSpec(mTabStrs[0]).setIndicator(getLayoutInflater().inflate(R.layout.layout_main_home, null)), HomeFrg.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(mTabStrs[1]).setIndicator(getLayoutInflater().inflate(R.layout.layout_main_player, null)), PlayerFrg.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(mTabStrs[2]).setIndicator(getLayoutInflater().inflate(R.layout.layout_main_focus, null)), FocusFrg.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(mTabStrs[3]).setIndicator(getLayoutInflater().inflate(R.layout.layout_main_mine, null)), MineFrg.class, null);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Any tag that is not one of the first three labels falls to the last branch, so the
        // fourth tab and any unknown tag both get the last title setup.
        if (mTabStrs[0].equals(tabId)) {
            initHomeFrgTitleBar(tabId);
        } else if (mTabStrs[1].equals(tabId)) {
            initPlayerFrgTitleBar(tabId);
        } else if (mTabStrs[2].equals(tabId)) {
            initFocusFrgTitleBar(tabId);
        } else {
            initMineFrgTitleBar(tabId);
        }
    }

    private void initHomeFrgTitleBar(String tabId) {
        setTitleText(tabId);
    }

    private void initPlayerFrgTitleBar(String tabId) {
        setTitleText(tabId);
    }

    private void initFocusFrgTitleBar(String tabId) {
        setTitleText(tabId);
    }

    private void initMineFrgTitleBar(String tabId) {
        setTitleText(tabId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Written before super so the index is in the bundle that the framework saves.
        outState.putInt("pos", mTabHost.getCurrentTab());
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to 0 if "pos" is absent. Example: a saved index of 2 posts a task that, 1500 ms
        // later, calls onTabChanged with mTabStrs[2] and sets that label as the title.
        currentTab = savedInstanceState.getInt("pos");
        if(currentTab == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onTabChanged(mTabStrs[currentTab]);
                }
            }, 1500);
        }
    }
}
