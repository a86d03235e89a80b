/*
 * Screen for the account book. It inflates its own layout, sets its title and otherwise relies on
 * BaseCommAty's presenter and data setup.
 */
package com.talnenex.ba.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty;

/**
 * 账本界面
 */

public class AccountBookAty extends BaseCommAty {
    @Override
    public View loadView(LayoutInflater mInflater, View view) {
        View root = mInflater.inflate(R.layout.aty_account_book, null, false);
        // The layout is inflated without a parent, and BaseCommAty.loadView's return value becomes
        // this screen's view.
        return super.loadView(mInflater, root);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.account_book));
    }

    @Override
    public void initData() {
        super.initData();
    }
}
