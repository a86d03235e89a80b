/*
 * Shows a pop-up list of string options, with a cancel button, either at the bottom or in the
 * center of the screen, and reports the chosen row index through OnItemPopupClick. The constructor
 * inflates the content view once and attaches an adapter over mItems. Each show call refills
 * mItems from the array it is given and wraps the same content view in a new PopupWindow, but only
 * when none is currently showing. Clicking an item calls the listener and then dismisses; cancel
 * only dismisses. The listener must be set before an item is clicked.
 */
package com.talnenex.ba.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.CommonAdapter;
import com.talnenex.ba.view.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowPopupView implements AdapterView.OnItemClickListener, View.OnClickListener {

	private List<String> mItems = new ArrayList<String>();
	private int mRecordPosition = 0;
	/**
	 * The colors are indexed by row position, so the array needs an entry for every item, and each
	 * entry must be a string Color.parseColor accepts, such as "#FF0000", or it throws
	 * IllegalArgumentException.
	 */
	private String[] mItemColor = null;

	private Context mContext;
	private ListView mListView;
	private View viewContent;
	private LayoutInflater mInflater;
	private CommonAdapter<String> mAdapter;
	private String mTitle;
	private OnItemPopupClick mListener;
	private PopupWindow popWindow;

	public ShowPopupView(Context mContext) {
		this.mContext = mContext;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.viewContent = mInflater.inflate(
				R.layout.view_popup_window, null);
		mListView = (ListView) viewContent
				.findViewById(R.id.id_popup_listview);
		viewContent.findViewById(R.id.id_popup_cancel_btn).setOnClickListener(
				this);
		mAdapter = new CommonAdapter<String>(mContext, mItems, R.layout.comm_textview) {
			@Override
			public void convert(final ViewHolder helper, String item) {
				TextView mTxt = (TextView) helper.getViewById(R.id.id_popup_txt);
				mTxt.setText(item);
				if (mItemColor != null) {
					// getPosition gives the row index; for example, row 2 takes mItemColor[2].
					mTxt.setTextColor(Color.parseColor(mItemColor[helper.getPosition()]));
				}
			}
		};
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	public void setItemColor(String[] mColor) {
		mItemColor = mColor;
		// Rebinds the visible rows so the new colors apply without a new show call.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示操作框 背景半透明状态
	 *
	 * @param mLocView
	 * @param mDatas
	 */
	public void showAtLocPop(View mLocView, String[] mDatas) {
		// A call made while the pop-up is already showing is ignored, and the list currently shown
		// stays unchanged.
		if (popWindow == null || !popWindow.isShowing()) {
			mItems.clear();
			mItems.addAll(Arrays.asList(mDatas));
			mAdapter.notifyDataSetChanged();
			popWindow = new PopupWindow(viewContent,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Making the window focusable and giving it a background drawable lets the back key
			// and outside touches dismiss it.
			popWindow.setFocusable(true);
			// ARGB 0x80000000 is black at about half alpha, which gives the semi-transparent
			// backdrop.
			ColorDrawable dw = new ColorDrawable(0x80000000);
			popWindow.setBackgroundDrawable(dw);
			popWindow.setAnimationStyle(R.style.popwindow_anim_style);
			popWindow.showAtLocation(mLocView,
					Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * 显示操作框 背景半透明状态
	 *
	 * @param mLocView
	 * @param mDatas
	 */
	public void showAtLocPopCenter(View mLocView, String[] mDatas) {
		// Same as showAtLocPop except that the window is placed with Gravity.CENTER instead of at
		// the bottom.
		if (popWindow == null || !popWindow.isShowing()) {
			mItems.clear();
			mItems.addAll(Arrays.asList(mDatas));
			mAdapter.notifyDataSetChanged();
			popWindow = new PopupWindow(viewContent,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popWindow.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(0x80000000);
			popWindow.setBackgroundDrawable(dw);
			popWindow.setAnimationStyle(R.style.popwindow_anim_style);
			popWindow.showAtLocation(mLocView,
					Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only clicks from the pop-up's own list are handled; the listener gets the row index and
		// an empty option string.
		switch (parent.getId()) {
			case R.id.id_popup_listview:
				mListener.OnItemClick(position, "");
				popWindow.dismiss();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_popup_cancel_btn:
				popWindow.dismiss();
				break;
		}
	}

	public void setOnItemPopupClick(OnItemPopupClick mListener) {
		this.mListener = mListener;
	}

	public interface OnItemPopupClick {
		/**
		 * Within this class, option is always passed as an empty string, so callers should rely on
		 * position alone.
		 */
		void OnItemClick(int position, String option);
	}
}
