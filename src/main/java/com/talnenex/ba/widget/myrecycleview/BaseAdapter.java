package com.talnenex.ba.widget.myrecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: each bound holder gets its item (setData) and the item count
 * (getCount); a tap on a row reports the holder and item to the listener, if any.
 */
public abstract class BaseAdapter<T, H extends BaseHolder<T>> extends RecyclerView.Adapter<H> {

    private final List<T> mList;
    private final OnItemClickListener<T, H> mListener;

    public BaseAdapter(List<T> list, OnItemClickListener<T, H> listener) {
        this.mList = list;
        this.mListener = listener;
    }

    public BaseAdapter() {
        this(new ArrayList<T>(), null);
    }

    /** Replaces the items with those of list and redraws. */
    public void fillList(List<T> list) {
        List<T> items = new ArrayList<>(list);
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final H holder, int position) {
        final T item = mList.get(position);
        holder.setData(item);
        holder.getCount(mList.size());
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(holder, item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener<T, H> {
        void onItemClick(H holder, T data);
    }
}
