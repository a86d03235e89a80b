/*
 * Gathers the absolute addresses of the web pages the app opens. Each address is built when the
 * class initialises, by appending a page path to the one base constant, so changing the base moves
 * every page at once.
 */
package com.talnenex.ba.http;

/**
 * @description: 存放所有跳转到H5页面的地址
 */
public class APIH5 {

    /**
     * The base has no trailing slash and each path supplies its own leading one. All of these are
     * compile-time constant strings, so other classes that read them get inlined copies and must
     * be recompiled when this value changes.
     */
    public static final String URL_WEB = "http://192.168.30.17:8080/yryz_web";

    /**
     * 首页引导页
     */
    public static final String URL_WELCOME = URL_WEB + "/f/app/start.html";

    /**
     * 帮助页
     */
    public static final String URL_HELP = URL_WEB + "/f/app/help.html";

    /**
     * 用户须知
     */
    public static final String URL_KNOW = URL_WEB + "/f/app/usernotes.html";

    /**
     * 用户服务协议
     */
    public static final String URL_USER_KNOW = URL_WEB + "/f/app/yhfwxy.html";

    /**
     * 绑卡指南
     */
    public static final String URL_BANK_CARD = URL_WEB + "/f/app/bkzn.html";

    /**
     * 奖励规则
     */
    public static final String URL_RULE = URL_WEB + "/f/app/jlgz.html";

    /**
     * 法律声明
     */
    public static final String URL_LAW = URL_WEB + "/f/app/flsm.html";

    /**
     * 授权书
     */
    public static final String MINE_AUTHORIZATION = URL_WEB + "/f/app/sqs.html";

    /**
     * 授权协议
     */
    public static final String URL_AUTHOR_AGREEMENT = URL_WEB + "/f/app/zzxy.html";

    /**
     * 关于
     */
    public static final String URL_ABOUT = URL_WEB + "/f/app/about.html";

    /**
     * 预告函
     */
    public static final String MINE_YUEGAO = URL_WEB + "/f/app/ygh.html";

    /**
     * 付款指南
     */
    public static final String URL_PAY_CARD = URL_WEB + "/f/app/fkzn.html";

    /**
     * 注册指南
     */
    public static final String URL_GUIDE = URL_WEB + "/f/app/zczn.html";
}
