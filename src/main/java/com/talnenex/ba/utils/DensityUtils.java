/*
 * Reads the screen width from the context's display metrics, in pixels rather than dp.
 */
package com.talnenex.ba.utils;

import android.content.Context;

public class DensityUtils {

    /** Screen width in pixels. */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
