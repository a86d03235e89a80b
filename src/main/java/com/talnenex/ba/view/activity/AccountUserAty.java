/*
 * Account screen. It inflates its layout, titles itself from a string resource and defers
 * presenter and data setup to BaseCommAty.
 */
package com.talnenex.ba.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty;

public class AccountUserAty extends BaseCommAty {
    @Override
    public View loadView(LayoutInflater mInflater, View view) {
        View root = mInflater.inflate(R.layout.aty_account, null, false);
        // The inflated root is passed to the base loadView, and its result is what the screen
        // shows.
        return super.loadView(mInflater, root);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.mine_account));
    }

    @Override
    public void initData() {
        super.initData();
    }
}
