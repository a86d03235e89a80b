/*
 * Oil-card purchase screen. It inflates its layout, titles itself from a string resource and
 * defers presenter and data setup to BaseCommAty.
 */
package com.talnenex.ba.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty;

/**
 * 购买油卡界面
 */

public class BuyOilCardAty extends BaseCommAty {
    @Override
    public View loadView(LayoutInflater mInflater, View view) {
        View root = mInflater.inflate(R.layout.aty_buy_oil_card, null, false);
        // The parentless root is handed to BaseCommAty.loadView, and its return value becomes the
        // screen's view.
        return super.loadView(mInflater, root);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.buy_oil));
    }

    @Override
    public void initData() {
        super.initData();
    }
}
