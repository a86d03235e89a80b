/*
 * Gson fills these fields by name, so renaming one breaks parsing unless the server key changes
 * too.
 */
package com.talnenex.ba.model;

/**
 * 首页轮播图：pic 图片地址，url 点击地址，mediaType 0 图片/视频全屏，1 H5 页面
 */
public class BannerModel {
    private String pic;
    private String url;
    public int mediaType;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public int getMediaType() {
        return mediaType;
    }
}
