/*
 * Common oil screen. It inflates its layout, sets its title from a string resource and relies on
 * BaseCommAty for presenter and data setup.
 */
package com.talnenex.ba.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty;

public class CommonOilAdsAty extends BaseCommAty {
    @Override
    public View loadView(LayoutInflater mInflater, View view) {
        View root = mInflater.inflate(R.layout.aty_common_oil, null, false);
        // The base loadView receives the inflated root and decides the view this screen returns.
        return super.loadView(mInflater, root);
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.oil_common));
    }

    @Override
    public void initData() {
        super.initData();
    }
}
