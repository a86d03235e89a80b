/*
 * Screen that passes the inflated aty_record_book layout to the base class's loadView and sets its
 * title from the recharge_oil string. Presenter and data setup are left to the base class.
 */
package com.talnenex.ba.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty;

public class RecorBookAty extends BaseCommAty {

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_record_book, null, false));
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.recharge_oil));
    }

    @Override
    public void initData() {
        super.initData();
    }


}
