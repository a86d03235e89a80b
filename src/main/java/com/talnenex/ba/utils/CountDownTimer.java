package com.talnenex.ba.utils;

import android.os.SystemClock;

public class CountDownTimer {

    private static final long FAST_CLICK_MS = 1000;
    private static long lastClickTime;
    private static boolean clicked;

    /**
     * True for a click less than a second after the last one that went through; such clicks are
     * to be dropped.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long since = now - lastClickTime;
        if (clicked && since >= 0 && since < FAST_CLICK_MS) {
            return true;
        }
        clicked = true;
        lastClickTime = now;
        return false;
    }
}
