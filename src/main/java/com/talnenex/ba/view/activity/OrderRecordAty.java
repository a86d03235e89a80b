/*
 * Shows the order record screen: aty_order_record is inflated and passed to BaseCommAty's
 * loadView, and the title is set to the order record string. Presenter and data setup are left to
 * BaseCommAty.
 */
package com.talnenex.ba.view.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty;

public class OrderRecordAty extends BaseCommAty {
    @Override
    public View loadView(LayoutInflater inflater, View view) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_order_record, null, false));
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.mine_order_record));
    }

    @Override
    public void initData() {
        super.initData();
    }
}
