/*
 * Gson fills these fields by name. imageurls stays null when the response has no such field, so
 * check it before taking an image.
 */
package com.talnenex.ba.model;

import java.util.List;

/**
 * 一条新闻：标题、发布时间、链接和图片
 */
public class NewsContentModel {
    private String title;
    private String pubDate;
    private String link;
    private List<ImageUrl> imageurls;

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getLink() {
        return link;
    }

    public List<ImageUrl> getImageurls() {
        return imageurls;
    }

    /**
     * Nested and static so Gson can build it without an outer instance.
     */
    public static class ImageUrl {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
