package com.talnenex.ba.view.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnenex.ba.utils.Protect;
import com.talnenex.ba.widget.glide.GlideRoundImage;

/**
 * One ListView row: its inflated view (tagged with this holder), the views looked up in it and
 * the position it shows now.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /** Reuses the holder of a recycled row, or inflates a new row. */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getViewById(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getViewById(viewId);
        view.setImageResource(resId);
        return this;
    }

    /** Loads url round-cropped into the ImageView, showing placeholder until it arrives. */
    public ViewHolder setRoundImageByUrl(int viewId, String url, int placeholder, Context context) {
        ImageView view = getViewById(viewId);
        if (Protect.checkLoadImageStatus(context)) {
            Glide.with(context).load(url).transform(new GlideRoundImage(context)).placeholder(placeholder).into(view);
        }
        return this;
    }

    public int getPosition() {
        return mPosition;
    }
}
