/*
 * Loads an image from a URL or file path into an ImageView through Glide with a rounding
 * transform, placeholder and error images, but only when a Protect check allows it.
 */
package com.talnenex.ba.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.talnenex.ba.widget.glide.GlideRoundImage;

public class ImageUtils {

    /**
     * <b>功能描述：</b>显示圆形图片<br>
     *
     * @param mContext   context
     * @param url        显示的图片地址或者硬盘地址
     * @param loadingImg 加载中显示的图片
     * @param errorImg   加载失败显示的图片
     * @param showImage  显示图片的位置
     */

    public static void showRoundImg(Context mContext, String url, int loadingImg, int errorImg, ImageView showImage) {
        // When the check fails, nothing loads and the ImageView keeps whatever it already showed.
        if (Protect.checkLoadImageStatus(mContext)) {
            // The round transform shapes the bitmap, and the crossfade blends it in over the
            // placeholder. The error image replaces the placeholder if the load fails.
            Glide.with(mContext).
                    load(url).
                    transform(new BitmapTransformation[]{new GlideRoundImage(mContext)}).
                    placeholder(loadingImg).
                    error(errorImg).
                    crossFade().
                    into(showImage);
        }
    }
}
