/*
 * Shows one vehicle's traffic violations passed in through an Intent. startWatchCarInfoAty puts
 * the model under "key_model", and initView reads it back, fills the plate and count labels and
 * attaches an adapter over mCarsList. initData then copies the model's records into that list and
 * sums their fines and points. Because initData needs the model and adapter that initView sets,
 * initView must run first.
 */
package com.talnenex.ba.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talnenex.ba.R;
import com.talnenex.ba.model.BreakCardListModel;
import com.talnenex.ba.model.BreakRulesModel;
import com.talnenex.ba.view.base.BaseCommAty;
import com.talnenex.ba.view.base.CommonAdapter;
import com.talnenex.ba.view.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看车辆违章信息
 */
public class WatchCarInfoAty extends BaseCommAty {


    //车牌号码
    @BindView(R.id.id_car_card_num_txt)
    TextView mTxtCarNum;

    //总违章次数
    @BindView(R.id.id_total_break_count_txt)
    TextView mTxtTotalBreakCount;

    //总罚款
    @BindView(R.id.id_total_break_price_txt)
    TextView mTxtTotalBreakPrice;

    //总扣分
    @BindView(R.id.id_total_break_score_txt)
    TextView mTxtTotalBreakScore;

    @BindView(R.id.id_watch_car_listv)
    ListView mListView;

    private BreakRulesModel mCarRules;

    /**
     * Backing list shared with mCarAdp. It is refilled in place, so the adapter keeps the same
     * list reference.
     */
    private List<BreakCardListModel> mCarsList = new ArrayList<>();

    private CommonAdapter<BreakCardListModel> mCarAdp;

    public static void startWatchCarInfoAty(Context mContext, BreakRulesModel rules) {
        Intent intent = new Intent(mContext, WatchCarInfoAty.class);
        // The key must match the one read with getSerializableExtra in initView.
        intent.putExtra("key_model", rules);
        mContext.startActivity(intent);
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_watchcarinfo, null, false));
    }

    @Override
    public void initView() {

        mCarRules = (BreakRulesModel) getIntent().getSerializableExtra("key_model");

        // A missing model leaves the title and labels untouched, and initData then adds nothing to
        // the list.
        if (mCarRules != null) {
            setTitleText(mCarRules.getCarNumber());
            mTxtCarNum.setText(mCarRules.getCarNumber());
            mTxtTotalBreakCount.setText(mCarRules.getCount() + "次");
        }

        mCarAdp = new CommonAdapter<BreakCardListModel>(aty, mCarsList, R.layout.adp_car_rules) {
            @Override
            public void convert(ViewHolder helper, BreakCardListModel item) {
                // Null records leave their row's texts unset.
                if (item != null) {
                    helper.setText(R.id.id_car_break_time_txt, item.getTime());
                    helper.setText(R.id.id_handle_person_txt, item.getDepartment());
                    helper.setText(R.id.id_car_break_address_txt, item.getAddress());
                    helper.setText(R.id.id_car_break_reason_txt, item.getReason());
                    helper.setText(R.id.id_car_break_price_txt, item.getMoney() + "￥");
                    helper.setText(R.id.id_remark_score_txt, item.getDegree() + "分");
                }
            }
        };
        mListView.setAdapter(mCarAdp);
    }

    @Override
    public void initData() {

        if (mCarRules != null) {
            List<BreakCardListModel> carsRules = mCarRules.getRecords();
            // A null or empty record list leaves both the list and the total labels as they were.
            if (carsRules != null && !carsRules.isEmpty()) {
                mCarsList.clear();
                mCarsList.addAll(carsRules);
                mCarAdp.notifyDataSetChanged();
                // 总罚款、总扣分
                BigDecimal price = BigDecimal.ZERO, score = BigDecimal.ZERO;
                for (BreakCardListModel car : carsRules) {
                    price = price.add(new BigDecimal(car.getMoney()));
                    score = score.add(new BigDecimal(car.getDegree()));
                }
                mTxtTotalBreakPrice.setText(price.toPlainString() + "￥");
                mTxtTotalBreakScore.setText(score.toPlainString() + "分");
            }
        }
    }

}
