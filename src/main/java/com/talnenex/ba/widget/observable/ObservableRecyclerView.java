/*
 * Reports the RecyclerView's vertical scroll offset to ObservableScrollViewCallbacks whenever it
 * changes, together with the scroll direction and the touch state. dispatchTouchEvent sets the
 * drag flags on finger down and up, and onScrolled reads them when it reports the next offset
 * change.
 */
package com.talnenex.ba.widget.observable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that reports its vertical scroll offset and touches to
 * ObservableScrollViewCallbacks.
 */
public class ObservableRecyclerView extends RecyclerView {

    private ObservableScrollViewCallbacks mCallbacks;
    private int mPrevScrollY;
    private ScrollState mScrollState = ScrollState.STOP;
    private boolean mFirstScroll;
    private boolean mDragging;

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Super runs first so RecyclerView's own scroll handling is unchanged even when no
        // callbacks are set.
        super.onScrolled(dx, dy);
        if (mCallbacks == null) {
            return;
        }
        // The layout manager computes the offset; it can be an estimate when rows differ in
        // height.
        int scrollY = computeVerticalScrollOffset();
        // Skips events that leave the offset where it was, such as a scroll of dx only.
        if (scrollY == mPrevScrollY) {
            return;
        }
        // A growing offset means the content moved up, which is ScrollState.UP.
        mScrollState = scrollY > mPrevScrollY ? ScrollState.UP : ScrollState.DOWN;
        mPrevScrollY = scrollY;
        mCallbacks.onScrollChanged(scrollY, mFirstScroll, mDragging);
        mFirstScroll = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCallbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new touch restarts the direction at STOP, so a tap without movement
                    // reports STOP on release.
                    mFirstScroll = mDragging = true;
                    mScrollState = ScrollState.STOP;
                    mCallbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mFirstScroll = mDragging = false;
                    // Passes the direction of the last offset change seen since the finger went
                    // down.
                    mCallbacks.onUpOrCancelMotionEvent(mScrollState);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
