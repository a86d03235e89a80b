package com.talnenex.ba.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages cycle: with two or more pages, a copy of the last page sits before the
 * first and a copy of the first after the last, and on landing on a copy the pager jumps to the
 * page it copies. Outside this class positions are those of the given adapter: getAdapter,
 * getCurrentItem and the page change listeners see only real pages (setCurrentItem is left as
 * ViewPager's own, since ViewPager's paging calls it with its own positions).
 */
public class LoopViewPager extends ViewPager {

    private PagerAdapter mRealAdapter;
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private int mScrollState = SCROLL_STATE_IDLE;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                    l.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                    l.onPageSelected(toReal(position));
                }
                if (mScrollState == SCROLL_STATE_IDLE) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            leaveCopy();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mScrollState = state;
                if (state == SCROLL_STATE_IDLE) {
                    leaveCopy();
                }
                for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int realCount() {
        return mRealAdapter == null ? 0 : mRealAdapter.getCount();
    }

    private int toReal(int position) {
        int n = realCount();
        return n < 2 ? position : (position - 1 + n) % n;
    }

    /** On a copy page, jumps without animation to the page it copies. */
    private void leaveCopy() {
        int n = realCount();
        int cur = super.getCurrentItem();
        if (n >= 2 && (cur == 0 || cur == n + 1)) {
            super.setCurrentItem(cur == 0 ? n : 1, false);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mRealAdapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter());
        if (realCount() >= 2) {
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return mRealAdapter;
    }

    @Override
    public int getCurrentItem() {
        return toReal(super.getCurrentItem());
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    /** The given adapter with the two copy pages added at the ends. */
    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int n = realCount();
            return n < 2 ? n : n + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mRealAdapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return mRealAdapter.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mRealAdapter.destroyItem(container, toReal(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mRealAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mRealAdapter.finishUpdate(container);
        }
    }
}
