/*
 * Builds two kinds of pop-up UI around a caller-supplied view. selfDialog wraps a content view in
 * a Dialog styled with AppTheme_DialogStyle, nearly screen-wide, and returns null if no view is
 * given. showPopByLocation measures a layout and shows it in a focusable PopupWindow centred
 * horizontally just above an anchor view.
 */
package com.talnenex.ba.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talnenex.ba.R;
import com.talnenex.ba.utils.DensityUtils;

/**
 * 对话框统一管理
 */
public class DialogUtils {

    /**
     * 自定义的对话框
     */
    public static Dialog selfDialog(Context mContext, View view,
                                    boolean isOutTouch) {
        Dialog mDialog = null;
        // With a null view no dialog is created and null is returned, so callers must check the
        // result before calling show().
        if (null == view) {
            return mDialog;
        }
        mDialog = new Dialog(mContext, R.style.AppTheme_DialogStyle);
        // Width is the value from DensityUtils.getScreenW minus 80, e.g. 1080 gives 1000; height
        // wraps the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.getScreenW(mContext) - 80,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(view, params);
        mDialog.setCanceledOnTouchOutside(isOutTouch);
        return mDialog;
    }

    /**
     * 弹窗方式，相对view展示
     *
     * @param v
     * @param layout
     * @return
     */
    public static PopupWindow showPopByLocation(View v, View layout
    ) {
        PopupWindow pop = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // The layout is measured before it is shown so its size is known for the position
        // arithmetic below.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int popupWidth = layout.getMeasuredWidth();
        final int popupHeight = layout.getMeasuredHeight();
        // Position example: anchor at screen (100, 500), width 200, popup 120×60 gives x = 100 +
        // 100 - 60 = 140 and y = 500 - 60 = 440, so the popup's bottom edge meets the anchor's
        // top.
        int[] location = new int[2];
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Get the loc of the button.
        v.getLocationOnScreen(location);
        //Show the popup window.
        pop.showAtLocation(v, Gravity.NO_GRAVITY,
                location[0] + v.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight);

        // The popup is returned already showing, so the caller can dismiss it.
        return pop;
    }

}
