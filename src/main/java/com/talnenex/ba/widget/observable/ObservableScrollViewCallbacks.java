package com.talnenex.ba.widget.observable;

/**
 * Told by ObservableListView and ObservableRecyclerView of their scroll position and of the
 * touches that drive it.
 */
public interface ObservableScrollViewCallbacks {
    /**
     * @param scrollY     how far the content is scrolled from its top, in pixels
     * @param firstScroll true for the first change after a finger went down
     * @param dragging    true while a finger is on the view
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    /** The finger was lifted (or the gesture cancelled); scrollState is the last direction. */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
