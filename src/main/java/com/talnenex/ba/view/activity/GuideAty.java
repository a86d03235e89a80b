/*
 * Shows a five-page onboarding pager with a row of indicator dots, one per page, built in initData
 * from inflated page layouts. The adapter hands the pager the same prebuilt View objects each time
 * it adds a page. onPageSelected keeps exactly one dot marked as current. On the last page it
 * hides the dots, fades in that page's enter button and wires it to clear the first-download flag
 * in Session and open SplashAty.
 */
package com.talnenex.ba.view.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnenex.ba.R;
import com.talnenex.ba.cache.preference.Session;
import com.talnenex.ba.view.base.BaseAty;

import java.util.ArrayList;
import java.util.List;

public class GuideAty extends BaseAty implements ViewPager.OnPageChangeListener {

    private ViewPager        mViewPager;
    private List<View>       mViewList;
    private LinearLayout     mLayoutPoint;
    /**
     * Index-aligned with mViewList: dot i stands for page i.
     */
    private ImageView[]      mDotImg;

    @Override
    public View loadView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.aty_guide, null);
    }

    @Override
    public void initPresenter() {

    }


    @Override
    protected boolean isTitleBarShow() {
        // Returning false opts this screen out of the base activity's title bar; the next override
        // does the same for swipe-back.
        return false;
    }

    @Override
    protected boolean isSupportSwipeback() {
        return false;
    }

    @Override
    public void initView() {

        mViewPager   = (ViewPager) findViewById(R.id.id_guide_viewp);
        mLayoutPoint = (LinearLayout) findViewById(R.id.id_guide_point);
    }

    @Override
    public void initData() {
        LayoutInflater mInflater = LayoutInflater.from(aty);
        mViewList = new ArrayList<>();
        mViewList.clear();
        mViewList.add(mInflater.inflate(R.layout.guide_vp_one, null));
        mViewList.add(mInflater.inflate(R.layout.guide_vp_two, null));
        mViewList.add(mInflater.inflate(R.layout.guide_vp_three, null));
        mViewList.add(mInflater.inflate(R.layout.guide_vp_four, null));
        mViewList.add(mInflater.inflate(R.layout.guide_vp_six, null));
        // Sized from the page list, so adding a page layout above adds a matching dot.
        mDotImg = new ImageView[mViewList.size()];
        for (int i = 0; i < mDotImg.length; i++) {
            mDotImg[i] = new ImageView(this);
            // 第一个为选中状态，其他为未选中
            if (i == 0) {
                mDotImg[i].setBackgroundResource(R.drawable.dot_on);
            } else {
                mDotImg[i].setBackgroundResource(R.drawable.dot_off);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so each dot gets 15 px on both sides, and neighbouring dots
            // end up 30 px apart.
            params.setMargins(15, 0, 15, 0);
            mDotImg[i].setLayoutParams(params);
            mLayoutPoint.addView(mDotImg[i]);
        }
        mViewPager.setAdapter(new ViewPagerAdapter());
        // Registers this activity so that onPageSelected runs on every page change and keeps the
        // dots in step.
        mViewPager.setOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);

    }


    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page is recognised by its view alone, because instantiateItem returns the view
            // itself as the page key.
            return arg0 == arg1;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(mViewList.get(position));
            // Returns the same view that was just added, which isViewFromObject then matches by
            // identity.
            return mViewList.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(mViewList.get(position));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /*
     * 当跳转到最后一页后显示进入按钮
     */

    @Override
    public void onPageSelected(int page) {
        // For example, selecting page 2 turns dot 2 on and dots 0, 1, 3 and 4 off.
        for (int i = 0; i < mViewList.size(); i++) {
            if (page == i) {
                mDotImg[i].setBackgroundResource(R.drawable.dot_on);
            } else {
                mDotImg[i].setBackgroundResource(R.drawable.dot_off);
            }
        }
        // With five pages this is index 4, and that page's layout supplies id_guide_btn.
        if (page == mViewList.size() - 1) {
            Button mWelBtn = (Button) mViewList.get(page).findViewById(R.id.id_guide_btn);
            mWelBtn.setVisibility(View.VISIBLE);
            // Dots are hidden only on the last page; the else branch shows them again when the
            // user swipes back.
            mLayoutPoint.setVisibility(View.GONE);

            //设置透明度动画
            Animation mGuide_Alpha = new AlphaAnimation(0.0f, 1.0f);
            // A 5000 ms linear fade from transparent to opaque, which restarts each time the last
            // page is selected again.
            mGuide_Alpha.setDuration(5000);
            mGuide_Alpha.setInterpolator(new LinearInterpolator());
            mWelBtn.startAnimation(mGuide_Alpha);

            // The click listener is set anew on every selection of the last page, replacing the
            // previous one.
            mWelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before the base class's skipActivity moves on to
                    // SplashAty.
                    Session.setUserIsFirstDownload(false);
                    skipActivity(aty, SplashAty.class);
                }
            });
        } else {
            mLayoutPoint.setVisibility(View.VISIBLE);
        }


    }

}
