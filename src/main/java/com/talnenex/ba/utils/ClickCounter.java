package com.talnenex.ba.utils;

import android.os.SystemClock;

/**
 * Counts clicks in a time window that starts at the first click: each click below the needed
 * count calls onCount; the click that reaches it within the window calls onFinish. A click after
 * the window starts a new count.
 */
public class ClickCounter {

    private final int mCount;
    private final long mWindowMs;
    private int mClicks;
    private long mFirstClickTime;
    private OnCountListener mListener;

    public ClickCounter(int count, long windowMs) {
        this.mCount = count;
        this.mWindowMs = windowMs;
    }

    public void setListener(OnCountListener listener) {
        this.mListener = listener;
    }

    public void countClick() {
        long now = SystemClock.elapsedRealtime();
        if (mClicks == 0 || now - mFirstClickTime > mWindowMs) {
            mClicks = 0;
            mFirstClickTime = now;
        }
        mClicks++;
        if (mClicks >= mCount) {
            mClicks = 0;
            if (mListener != null) {
                mListener.onFinish();
            }
        } else if (mListener != null) {
            mListener.onCount(mClicks);
        }
    }

    public interface OnCountListener {
        /** A click below the needed count; ct is the number of clicks so far. */
        void onCount(int ct);

        /** The needed count was reached within the window. */
        void onFinish();
    }
}
