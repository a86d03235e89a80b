/*
 * Traffic-violation query screen. initData fills the region and plate prefix from Session,
 * overwriting both first, and loads the saved plate and frame numbers. Text watchers keep the
 * typed plate and frame numbers in fields. A click validates all four values, sends them to
 * CarPresenter.searchCarInfo and saves them to Session. A non-null result in updateView opens
 * WatchCarInfoAty.
 */
package com.talnenex.ba.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.model.BreakRulesModel;
import com.talnenex.ba.presenter.impl.CarPresenter;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.view.base.BaseCommAty;

/**
 * 违章查询界面
 */

public class BreakRulesCarAty extends BaseCommAty {

    @BindView(R.id.id_car_address_name_txt)
    TextView mTxtCarAddress;
    @BindView(R.id.id_car_first_txt)
    TextView mTxtCarLsprefix;
    @BindView(R.id.id_car_card_num_txt)
    EditText mEditCarLsnum;
    @BindView(R.id.id_car_num_txt)
    EditText mEditCarFrameno;

    /**
     * The region and prefix are read once in initData. The plate and frame numbers change only
     * through the text watchers.
     */
    private String mCarAddress;
    private String mCarLsprefix;
    private String mCarLsnum;
    private String mCarFrameno;

    @Override
    public View loadView(LayoutInflater mInflater, View view) {
        View root = mInflater.inflate(R.layout.aty_breakrules, null, false);
        return super.loadView(mInflater, root);
    }

    @Override
    public void initPresenter() {
        // Replaces the base presenter, and onClick relies on it being a CarPresenter when it
        // casts.
        presenter = new CarPresenter();
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void initView() {
        mEditCarLsnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Concatenating with an empty string turns the CharSequence into a String holding
                // the full current text.
                mCarLsnum = charSequence + "";

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mEditCarFrameno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                mCarFrameno = charSequence + "";

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void initData() {
        // Writes fixed values to Session before reading them back. Any previously saved region and
        // prefix are replaced before display.
        Session.setCarcarorg("hubei");
        Session.setCarLsprefix("鄂");
        mTxtCarAddress.setText(Session.getCarcarorg());
        mTxtCarLsprefix.setText(Session.getCarLsprefix());
        // If initView has already added the watchers, these setText calls fire them. mCarLsnum and
        // mCarFrameno then hold the restored values without any typing.
        mEditCarLsnum.setText(Session.getCarLsnum());
        mEditCarFrameno.setText(Session.getCarFrameno());

        mCarAddress = mTxtCarAddress.getText().toString().trim();
        mCarLsprefix = mTxtCarLsprefix.getText().toString().trim();
    }

    /**
     * 校验信息
     */

    public boolean checkData() {
        // Checks run in a fixed order, and only the first empty value shows a message. With both
        // the plate and frame numbers empty, only lsnum_is_null appears.
        if (StringUtils.isEmpty(mCarAddress)) {
            SVProgressHUD.showInfoWithStatus(aty, getString(R.string.carorg_is_null));
            return false;
        } else if (StringUtils.isEmpty(mCarLsprefix)) {
            SVProgressHUD.showInfoWithStatus(aty, getString(R.string.lsprefix_is_null));
            return false;
        } else if (StringUtils.isEmpty(mCarLsnum)) {
            SVProgressHUD.showInfoWithStatus(aty, getString(R.string.lsnum_is_null));
            return false;
        } else if (StringUtils.isEmpty(mCarFrameno)) {
            SVProgressHUD.showInfoWithStatus(aty, getString(R.string.frameno_is_null));
            return false;
        }
        return true;
    }

    @OnClick({R.id.id_bread_rules_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_bread_rules_btn://查询违章
                  if(checkData()){
                      ((CarPresenter) presenter).searchCarInfo(mCarLsprefix, mCarLsnum, mCarFrameno);
                      Session.setCarcarorg(mCarAddress);
                      Session.setCarLsprefix(mCarLsprefix);
                      Session.setCarLsnum(mCarLsnum);
                      Session.setCarFrameno(mCarFrameno);
                  }
                break;
        }
    }

    @Override
    public <T> void updateView(T data) {
        // Null data does nothing. Otherwise a success message shows, the data is cast to
        // BreakRulesModel, and that model is passed to the detail screen.
        if (data != null) {
            SVProgressHUD.showInfoWithStatus(aty, getString(R.string.search_success));
           BreakRulesModel carInfoModel = (BreakRulesModel) data;
           if(carInfoModel!=null){
               WatchCarInfoAty.startWatchCarInfoAty(aty,carInfoModel);
           }
        }
    }
}
