/*
 * String tags for the login password-change feature and the home title, banner, oil and news
 * sections.
 */
package com.talnenex.ba.constant;

public class ConstantTag {


    // 登录界面修改密码功能
    public static final String MODIFY_LOGIN_PW = "modify_login_pw";

    // 首页标题和banner
    public static final String HOME_TITLE = "home_title";
    public static final String HOME_BANNER = "home_banner";
    public static final String HOME_OIL = "home_oil";
    public static final String HOME_NEWS = "home_news";



}
