// Stand-in for SVProgressHUD (com.bigkoo.svprogresshud), a progress/message overlay: draws a box with an optional
// spinner and the status text over the given Activity's decor view, tagged so it can be found and removed again.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class SVProgressHUD {

    private static final String TAG = "SVProgressHUD";
    private static final long AUTO_DISMISS_MS = 1500;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Spinner and text, shown until dismiss. */
    public static void showWithStatus(Context context, String status) {
        show(context, status, true);
    }

    /** Text only, dismissing itself after a moment. */
    public static void showInfoWithStatus(Context context, String status) {
        show(context, status, false);
    }

    public static void showSuccessWithStatus(Context context, String status) {
        show(context, status, false);
    }

    public static void dismiss(Context context) {
        ViewGroup root = root(context);
        View hud = root == null ? null : root.findViewWithTag(TAG);
        if (hud != null) root.removeView(hud);
    }

    public static boolean isShowing(Context context) {
        ViewGroup root = root(context);
        return root != null && root.findViewWithTag(TAG) != null;
    }

    /**
     * Draws no icon for info or success, which the library shows beside its text; only the spinner
     * flag changes what is drawn.
     */
    private static void show(Context context, String status, boolean spinner) {
        ViewGroup root = root(context);
        if (root == null) { // no Activity to draw over
            Toast.makeText(context.getApplicationContext(), status, Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss(context);
        final LinearLayout box = new LinearLayout(context);
        box.setTag(TAG);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        if (spinner) box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(status);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (!spinner) {
            MAIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (box.getParent() != null) ((ViewGroup) box.getParent()).removeView(box);
                }
            }, AUTO_DISMISS_MS);
        }
    }

    private static ViewGroup root(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) return null;
        return (ViewGroup) ((Activity) context).getWindow().getDecorView();
    }
}
