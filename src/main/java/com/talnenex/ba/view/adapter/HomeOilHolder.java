/*
 * Binds one HomeOilModel into a cell that shows either an icon with a name or a fuel type with its
 * price. getCount resizes the root so each cell takes an equal share of the screen width. The view
 * fields are looked up in field initializers, which Java runs after the BaseHolder constructor
 * returns, so they depend on that constructor having set up the item view.
 */
package com.talnenex.ba.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnenex.ba.R;
import com.talnenex.ba.model.HomeOilModel;
import com.talnenex.ba.utils.SystemUtils;
import com.talnenex.ba.widget.myrecycleview.BaseHolder;

public class HomeOilHolder extends BaseHolder<HomeOilModel> {

    LinearLayout mRecycleRoot = getView(R.id.id_home_recycle_root);

    LinearLayout mLinearTitle = getView(R.id.id_home_tab_linear);
    ImageView mImg = getView(R.id.id_home_img);
    TextView mTxtName = getView(R.id.id_home_name_txt);

    LinearLayout mLinearOilPrice = getView(R.id.id_today_oil_linear);
    TextView mTxtOilType = getView(R.id.id_oil_type_txt);
    TextView mTxtOilPrice = getView(R.id.id_oil_price_txt);

    public HomeOilHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void setData(HomeOilModel data) {
        if(data != null){
            // A nonzero drawable resource id selects icon mode; 0 selects price mode. Exactly one
            // of the two layouts stays visible.
            if(data.getDrawable() != 0){
                mLinearTitle.setVisibility(View.VISIBLE);
                mLinearOilPrice.setVisibility(View.GONE);
                mImg.setBackgroundResource(data.getDrawable());
                mTxtName.setText(data.getName());
            }else{
                mLinearTitle.setVisibility(View.GONE);
                mLinearOilPrice.setVisibility(View.VISIBLE);
                mTxtOilType.setText(data.getName());
                // The currency sign is appended after the value, so 7.5 becomes "7.5￥".
                mTxtOilPrice.setText(data.getPrivce()+"￥");
            }
        }
    }

    @Override
    public void getCount(int size) {
        // A size of 0 is skipped, which avoids division by zero. With a screen width of 1080 and a
        // size of 4, each cell is 270 px wide.
        if(size > 0){
            // The cast requires the holder's context to be an Activity.
            int width = SystemUtils.getScreenWidth((Activity) getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / size, LinearLayout.LayoutParams.WRAP_CONTENT);
            mRecycleRoot.setLayoutParams(params);
        }
    }
}
