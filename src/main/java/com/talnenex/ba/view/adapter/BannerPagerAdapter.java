/*
 * Builds the pages of a banner pager, one full-size ImageView per BannerModel. instantiateItem
 * creates the page, adds it to the container and returns it, so that view doubles as the page key.
 * Images load through Glide, with a separate path for GIFs. Tapping a page opens either a
 * full-screen viewer or an H5 page, depending on the banner's mediaType.
 */
package com.talnenex.ba.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnenex.ba.R;
import com.talnenex.ba.model.BannerModel;
import com.talnenex.ba.utils.Protect;
import com.talnenex.ba.utils.StringUtils;
import com.talnenex.ba.view.activity.CommH5WithTitleAty;
import com.talnenex.ba.view.activity.FullScreenAty;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BannerPagerAdapter extends PagerAdapter {
    private final Random random = new Random();
    private List<BannerModel> mBanners = new ArrayList<>();
    private Context mContext;

    /**
     * The banners are copied into the adapter's own list, so later changes to the caller's list do
     * not change the page count. A null or empty list leaves zero pages.
     */
    public BannerPagerAdapter(List<BannerModel> banners, Context context) {
        this.mContext = context;
        if (banners != null && !banners.isEmpty()) {
            mBanners.clear();
            mBanners.addAll(banners);
        }
    }

    @Override
    public int getCount() {
        return mBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so an identity check matches
        // page to view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // object is the ImageView that getView added, so removing it undoes that add.
        view.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        return getView(view, position);
    }

    /**
     * The view must be added to the container here before it is returned, because PagerAdapter
     * expects instantiateItem to attach the page.
     */
    private ImageView getView(ViewGroup view, int pos) {
        final BannerModel banner = mBanners.get(pos);
        ImageView iv = new ImageView(view.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The grey color stays visible while Glide loads, or permanently if loading is skipped.
        iv.setImageDrawable(mContext.getResources().getDrawable(R.color.color_F5F5F5));
        view.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String picPath = banner.getPic();
        if (!TextUtils.isEmpty(picPath)) {
            // The suffix check is case-sensitive: "a.gif" takes the GIF path, while "a.GIF" takes
            // the static-image path.
            if (picPath.endsWith(".gif")) {
                // Loading only happens when Protect.checkLoadImageStatus returns true; otherwise
                // the placeholder remains.
                if (Protect.checkLoadImageStatus(mContext))
                    Glide.with(mContext).load(picPath).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.color_F5F5F5).error(R.color.color_F5F5F5).into(iv);
            } else {
                // Static images bypass the memory cache but are kept in the disk cache.
                if (Protect.checkLoadImageStatus(mContext))
                    Glide.with(mContext).load(picPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.color_F5F5F5).error(R.color.color_F5F5F5).into(iv);
            }
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = banner.getUrl();
                if (!StringUtils.isEmpty(url) && url.contains("http")) {
                    if (banner.mediaType == 0) { /* Image*/
                        Intent intent = new Intent(mContext, FullScreenAty.class);
                        intent.putExtra("key_url", url);
                        intent.putExtra("key_boolean", false);
                        mContext.startActivity(intent);
                    } else if (banner.mediaType == 1) {   /* Html*/
                        // Casting the clicked view's context to Activity requires the pager to sit
                        // in an Activity context.
                        CommH5WithTitleAty.startCommonH5((Activity) view.getContext(), banner.getUrl(), "");
                    } else if (banner.getMediaType() == 2) {

                    }
                } else {
                    // This branch also runs for urls with no scheme or an empty url, whatever the
                    // mediaType.
                    SVProgressHUD.showInfoWithStatus(mContext, "路径错误");
                }
            }
        });
        return iv;
    }
}
