/*
 * Draws one dot per page of a ViewPager and keeps it in step with the selection. setViewPager
 * rebuilds the dots and moves the one listener to the new pager; that listener calls select
 * whenever a page is selected.
 */
package com.talnenex.ba.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnenex.ba.R;

/**
 * A row of dots, one per page of a ViewPager; the dot of the selected page is dot_on, the others
 * dot_off.
 */
public class BannerIndicator extends LinearLayout {

    private ViewPager mPager;

    /**
     * One instance for the view's lifetime, so the same listener can later be removed from a
     * replaced pager.
     */
    private final ViewPager.OnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Makes one dot per page of pager's adapter and follows its selected page. */
    public void setViewPager(ViewPager pager) {
        // Stops the previous pager from still changing these dots.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mListener);
        }
        mPager = pager;
        removeAllViews();
        // With no adapter there are no pages, so no dots are made.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // 4dp in pixels on each side of every dot; for example, density 2.0 gives 8 pixels.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(new ImageView(getContext()), params);
        }
        // Sets the dots' drawables for the first time; until then they have no background.
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(mListener);
    }

    private void select(int position) {
        // A position outside the dot range leaves every dot set to dot_off.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == position ? R.drawable.dot_on : R.drawable.dot_off);
        }
    }
}
