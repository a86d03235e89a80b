/*
 * Bank-card binding screen for consumer finance. It inflates its layout, sets its title and leaves
 * presenter and data setup to BaseCommAty.
 */
package com.talnenex.ba.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty;

/**
 * 消费理财  绑定银行卡界面
 */

public class BankCardAty extends BaseCommAty {
    @Override
    public View loadView(LayoutInflater mInflater, View view) {
        View root = mInflater.inflate(R.layout.aty_bank_card, null, false);
        // The parentless root goes to BaseCommAty.loadView, whose result is returned as the
        // screen's view.
        return super.loadView(mInflater, root);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.consumer_band_card));
    }

    @Override
    public void initData() {
        super.initData();
    }
}
