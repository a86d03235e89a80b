/*
 * One class serves two lists. The (drawable, name) constructor builds a home entry, the (name,
 * privce) constructor builds a price row, and p0, p92 and p95 are filled only by Gson from the
 * server. Any field a constructor leaves out stays 0 or null.
 */
package com.talnenex.ba.model;

/**
 * 首页功能入口（drawable、name）和今日油价（服务器返回 p0、p92、p95，显示时为 name、privce）
 */
public class HomeOilModel {
    private int drawable;
    private String name;
    private String privce;
    private String p0;
    private String p92;
    private String p95;

    public HomeOilModel(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }

    public HomeOilModel(String name, String privce) {
        this.name = name;
        this.privce = privce;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public String getPrivce() {
        return privce;
    }

    public String getP0() {
        return p0;
    }

    public String getP92() {
        return p92;
    }

    public String getP95() {
        return p95;
    }
}
