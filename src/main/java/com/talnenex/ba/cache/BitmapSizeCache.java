/*
 * Keeps a process-wide ConcurrentHashMap from image URL to recorded width and height, filled
 * through set and read through get.
 */
package com.talnenex.ba.cache;

import java.util.concurrent.ConcurrentHashMap;

public class BitmapSizeCache {
    public static class ImageSizeModel{
        public String url;
        public int width;
        public int height;
    }

    public static ConcurrentHashMap<String,ImageSizeModel> cache = new ConcurrentHashMap<String,ImageSizeModel>();

    public static void set(ImageSizeModel model){
        if(model != null) {
            // A later model with the same url replaces the earlier one; a null url throws, because
            // ConcurrentHashMap rejects null keys.
            cache.put(model.url, model);
        }
    }

    public static ImageSizeModel get(String url){
        if(url != null) {
            return cache.get(url);
        }else{
            return null;
        }
    }
}
