/*
 * Turns ListView scroll callbacks into a pixel scroll position and passes it, with the scroll
 * direction and the touch state, to ObservableScrollViewCallbacks. The constructor installs an
 * internal scroll listener on the superclass, and the overridden setOnScrollListener only stores
 * the caller's listener, which the internal one forwards to first. dispatchTouchEvent sets the
 * drag flags on finger down and up, and onScrollPositionChanged reads them when it reports the
 * next change.
 */
package com.talnenex.ba.widget.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that reports its scroll position and touches to ObservableScrollViewCallbacks. The
 * position adds up the heights of the rows above the first visible one, as measured when they
 * were on screen. A scroll listener set by the caller still gets every scroll event.
 */
public class ObservableListView extends ListView {

    private ObservableScrollViewCallbacks mCallbacks;
    private OnScrollListener mOriginalListener;
    /**
     * Height of each adapter position, divider included, as last measured on screen; rows never
     * measured are estimated later.
     */
    private final SparseIntArray mRowHeights = new SparseIntArray();
    /**
     * The last reported position; a scroll event that leaves it unchanged is not reported.
     */
    private int mPrevScrollY;
    private ScrollState mScrollState = ScrollState.STOP;
    /**
     * Set on finger down and cleared after the first reported change, so only one report per
     * gesture carries firstScroll true.
     */
    private boolean mFirstScroll;
    private boolean mDragging;

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes to super because this class's own setOnScrollListener only stores a listener and
        // never installs it.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOriginalListener != null) {
                    mOriginalListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOriginalListener != null) {
                    mOriginalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                onScrollPositionChanged();
            }
        });
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Not passed to super, so the internal listener stays installed; passing null only stops
        // the forwarding.
        mOriginalListener = l;
    }

    private void onScrollPositionChanged() {
        View first = getChildAt(0);
        // With no callbacks, heights are not recorded either, so positions scrolled past before
        // callbacks were set fall back to the estimate.
        if (mCallbacks == null || first == null) {
            return;
        }
        int firstPosition = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            // Re-measures every visible row on each event, so rows whose height changed overwrite
            // their old entry.
            mRowHeights.put(firstPosition + i, getChildAt(i).getHeight() + getDividerHeight());
        }
        // The first child's top is zero or negative, so negating it gives the pixels of that row
        // already scrolled off.
        int scrollY = -first.getTop();
        for (int p = 0; p < firstPosition; p++) {
            // Example: first visible position 2, rows 0 and 1 recorded as 100 each, first top -30,
            // giving 230. Positions never measured use the first child's height, which leaves out
            // the divider.
            scrollY += mRowHeights.get(p, first.getHeight());
        }
        if (scrollY == mPrevScrollY) {
            return;
        }
        // A growing position means the content moved up, matching ScrollState.UP.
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
                    // A new touch starts with STOP, so a tap with no movement reports STOP on
                    // release.
                    mFirstScroll = mDragging = true;
                    mScrollState = ScrollState.STOP;
                    mCallbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mFirstScroll = mDragging = false;
                    // Reports the direction of the last change since the finger went down, or STOP
                    // if there was none.
                    mCallbacks.onUpOrCancelMotionEvent(mScrollState);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
