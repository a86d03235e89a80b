/*
 * Shows the free_play layout inside the base screen frame and sets its title; presenter and data
 * setup are left to BaseCommAty.
 */
package com.talnenex.ba.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty;

public class FreePlayAty extends BaseCommAty {

    @Override
    public View loadView(LayoutInflater layoutInflater, View contentView) {
        // Inflated without a parent, and the base loadView receives it as the content view.
        View rootView = layoutInflater.inflate(R.layout.aty_free_play,null);
        return super.loadView(layoutInflater, rootView);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.free_play));
    }

    @Override
    public void initData() {
        super.initData();
    }

}
