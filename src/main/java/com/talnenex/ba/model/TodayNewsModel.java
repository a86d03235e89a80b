/*
 * Gson fills contentlist, which stays null if the field is missing.
 */
package com.talnenex.ba.model;

import java.util.List;

/**
 * 今日新闻的一页
 */
public class TodayNewsModel {
    private List<NewsContentModel> contentlist;

    public List<NewsContentModel> getContentlist() {
        return contentlist;
    }
}
