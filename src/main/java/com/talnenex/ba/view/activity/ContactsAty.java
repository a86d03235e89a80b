/*
 * Address-book screen. It inflates its layout, titles itself from a string resource and defers
 * presenter and data setup to BaseCommAty.
 */
package com.talnenex.ba.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty;

/**
 * 通讯录
 */

public class ContactsAty extends BaseCommAty {
    @Override
    public View loadView(LayoutInflater mInflater, View view) {
        View root = mInflater.inflate(R.layout.aty_contacts, null, false);
        // The root is inflated without a parent, and BaseCommAty.loadView's result is returned as
        // the screen's view.
        return super.loadView(mInflater, root);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.telephone_book));
    }

    @Override
    public void initData() {
        super.initData();
    }
}
