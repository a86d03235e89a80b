package com.talnenex.ba.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class Protect {

    /**
     * Whether Glide may start a load for context: false for no context and for an Activity that is
     * finishing or destroyed, where Glide would fail.
     */
    public static boolean checkLoadImageStatus(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
        }
        return true;
    }
}
