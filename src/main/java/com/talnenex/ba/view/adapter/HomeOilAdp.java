/*
 * A RecyclerView adapter over HomeOilModel items. It inflates adp_home_recycle into a
 * HomeOilHolder for every row, regardless of view type, and passes the list and click listener up
 * to BaseAdapter.
 */
package com.talnenex.ba.view.adapter;

import android.view.ViewGroup;

import com.talnenex.ba.R;
import com.talnenex.ba.model.HomeOilModel;
import com.talnenex.ba.widget.myrecycleview.BaseAdapter;

import java.util.List;

public class HomeOilAdp extends BaseAdapter<HomeOilModel, HomeOilHolder>{

    public HomeOilAdp(List<HomeOilModel> list, OnItemClickListener<HomeOilModel, HomeOilHolder> listener) {
        super(list, listener);
    }

    public HomeOilAdp(){
    }

    @Override
    public HomeOilHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeOilHolder(parent, R.layout.adp_home_recycle);
    }
}
