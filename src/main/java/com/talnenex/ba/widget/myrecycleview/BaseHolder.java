package com.talnenex.ba.widget.myrecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView row inflated from a layout into parent. BaseAdapter hands it its item through
 * setData and the item count through getCount.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(ViewGroup parent, int layout) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Shows data in this row. */
    public abstract void setData(T data);

    /** Receives the number of items in the list, for rows that size themselves by it. */
    public void getCount(int size) {
    }
}
