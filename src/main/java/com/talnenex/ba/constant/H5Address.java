/*
 * Builds the web page addresses the app opens from one of three host prefixes, chosen by
 * App.isFlag. The page host and the share host are each picked once, when the class's static
 * fields are set. Each page constant then appends its relative path to H5_HEAD, so every page
 * follows that same choice. Only ONLINE_HELP is absolute and ignores the flag.
 */
package com.talnenex.ba.constant;

import com.talnenex.ba.app.App;

/**
 * @property H5Address
 */
public class H5Address {

    /**
     * Page hosts; H5_HEAD below picks one of these three.
     */
    public static final String H5_HEAD_re = "http://www.app.example/";
    public static final String H5_HEAD_15 = "http://webte.app.example/";
    public static final String H5_HEAD_mo = "http://mo.app.example/";

    /**
     * Share hosts, picked into H5_HEAD_share by the same flag rule.
     */
    public static final String H5_HEAD_share_re = "http://wap.app.example/";
    public static final String H5_HEAD_share_15 = "http://zx1.app.example/";
    public static final String H5_HEAD_share_mo = "http://mowap.app.example/";

    /**
     * An isFlag of 1 selects the _re host and 2 selects the _mo host. Any other value, such as 0
     * or 3, falls through to the _15 host.
     */
    public static final String H5_HEAD = App.isFlag == 1 ? H5_HEAD_re : App.isFlag == 2 ? H5_HEAD_mo : H5_HEAD_15;
    /**
     * Uses the same conditions as H5_HEAD, so for a given flag both always use the same suffix
     * group.
     */
    public static final String H5_HEAD_share = App.isFlag == 1 ? H5_HEAD_share_re : App.isFlag == 2 ? H5_HEAD_share_mo : H5_HEAD_share_15;



    // 关于我们
    public static final String ABOUT_US = H5_HEAD + "web/app/about/aboutus.html";
    // 问意见
    public static final String ASK_US =  H5_HEAD + "web/app/about/contact_us.html";
    // 抢宝规则
    public static final String ROB_TREASURE = H5_HEAD + "web/app/about/cj.html";
    // 免责条款
    public static final String LAW_REMIND = H5_HEAD + "web/app/about/fl.html";
    // 分享赢红包规则
    public static final String RED_BAG_RULE = H5_HEAD + "web/app/about/hbgg.html";
    // 闪拍规则
    public static final String SHINE_RULE = H5_HEAD + "web/app/about/sys.html";
    // 用户收益
    public static final String USER_INCOME = H5_HEAD + "web/app/about/yhhy.html";
    // 在线服务协议
    public static final String USER_SERVER = H5_HEAD + "web/app/about/yhfw.html";
    // 如何获得宝币和收益
    public static final String GET_INCOME_RULE = H5_HEAD + "web/app/about/yhsydhgz.html";
    // 作品发布规则
    public static final String PUBLISH_OPUS = H5_HEAD + "web/app/about/zpfb.html";

    /**
     * The recharge and circle bag help pages sit under the same about path as the pages above.
     */
    public static final String RECHARGE_QUESTION = H5_HEAD + "web/app/about/help_cz.html";

    public static final String CIRCLE_BAG_QUESTION = H5_HEAD + "web/app/about/help_qzhb.html";

    // 常见问题
    public static final String COMMON_QUESTION = H5_HEAD + "web/app/about/help_cjwt.html";

    // 支付方式
    public static final String PAY_DIRECTION = H5_HEAD + "web/app/about/help_pay.html";

    // 注册指导
    public static final String REGIST_DIRECTION = H5_HEAD + "web/app/about/help_reg.html";

    // APP下载
    public static final String APP_DOWNLOAD = H5_HEAD + "web/app/dapp.html";

    // 如何参与广告
    public static final String APP_HELP_AD = H5_HEAD + "web/app/about/help_ad.html";

    /**
     * This address is absolute and not built on H5_HEAD, so it stays the same whatever the flag.
     */
    public static final String ONLINE_HELP = "http://form.mikecrm.com/blRghq";

}
