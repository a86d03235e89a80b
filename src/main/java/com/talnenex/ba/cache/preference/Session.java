/*
 * Keeps the login session and app settings as separate keys in one private SharedPreferences file,
 * read and written through static getters and setters. Each setter commits on its own, so setting
 * several fields means several synchronous writes. The keys in USER_KEYS belong to the logged-in
 * user and are what clearShareP removes. App version, the first-download flag, the adv keys, the
 * previous user id and the login way are outside that list and survive a logout, while clearMust
 * drops everything.
 */
package com.talnenex.ba.cache.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnenex.ba.app.App;

/**
 * 用户会话和应用配置，保存在 SharedPreferences 中。
 * clearShareP 清除登录用户的数据（保留上一个登录用户的 id 和应用配置），clearMust 在新版本时清除全部数据。
 */
public class Session {

    private static final String NAME = "session";

    /*应用配置，退出登录时保留*/
    private static final String APP_VERSION = "app_version";
    private static final String IS_FIRST_DOWNLOAD = "is_first_download";
    private static final String ADV_UP_ING_DATE = "adv_upIngDate";
    private static final String ADV_EXPIRE_DATE = "adv_expireDate";
    private static final String ADV_PIC_URL = "adv_pic_url";
    private static final String ADV_URL = "adv_url";
    /*上一个登录用户的 id 和登录方式，退出登录时保留*/
    private static final String BEFORE_USER_ID = "before_user_id";
    private static final String LOGIN_WAY = "login_way";

    /*用户数据，退出登录时清除*/
    private static final String USER_IS_LOGIN = "user_is_login";
    private static final String USER_ID = "user_id";
    private static final String SESSION_KEY = "session_key";
    private static final String USER_PIC_URL = "user_pic_url";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_LOCAL_URL = "user_local_url";
    private static final String USER_NAME = "user_name";
    private static final String USER_DESC = "user_desc";
    private static final String USER_SIGNATRUE = "user_signatrue";
    private static final String USER_SEX = "user_sex";
    private static final String USER_AREA = "user_area";
    private static final String USER_SET_PAY_PW = "user_setpaypw";
    private static final String IS_OPEN_GESTURE = "is_open_gesture";
    private static final String USER_LOGIN_PW = "user_login_pw";
    private static final String CAR_CARORG = "car_carorg";
    private static final String CAR_LSPREFIX = "car_lsprefix";
    private static final String CAR_LSNUM = "car_lsnum";
    private static final String CAR_FRAMENO = "car_frameno";

    /**
     * Must list every per-user key: a key left out here stays in the file after clearShareP and is
     * still there for the next login.
     */
    private static final String[] USER_KEYS = {USER_IS_LOGIN, USER_ID, SESSION_KEY, USER_PIC_URL,
            USER_PHONE, USER_LOCAL_URL, USER_NAME, USER_DESC, USER_SIGNATRUE, USER_SEX, USER_AREA,
            USER_SET_PAY_PW, IS_OPEN_GESTURE, USER_LOGIN_PW, CAR_CARORG, CAR_LSPREFIX,
            CAR_LSNUM, CAR_FRAMENO};

    /**
     * Looked up through App.getContext() on each call, so none of these methods takes a Context.
     */
    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent string key reads as "", not null, so callers test for emptiness rather than null.
     */
    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // commit writes synchronously on the calling thread and returns only after the write is
        // done.
        sp().edit().putString(key, value).commit();
    }

    private static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    /**
     * 清除登录用户的数据，保留上一个登录用户的 id
     */
    public static void clearShareP() {
        // One editor gathers all the removals so they land in a single commit.
        SharedPreferences.Editor editor = sp().edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.commit();
    }

    /**
     * 新版本清除全部数据
     */
    public static void clearMust() {
        // Also clears the kept keys, so afterwards getUserIsFirstDownload reads true again and
        // getAppVersion reads "".
        sp().edit().clear().commit();
    }

    public static String getAppVersion() {
        return get(APP_VERSION);
    }

    public static void setAppVersion(String version) {
        put(APP_VERSION, version);
    }

    public static boolean getUserIsFirstDownload() {
        // Defaults to true, so a fresh install or a cleared file counts as a first launch.
        return sp().getBoolean(IS_FIRST_DOWNLOAD, true);
    }

    public static void setUserIsFirstDownload(boolean isFirst) {
        put(IS_FIRST_DOWNLOAD, isFirst);
    }

    public static String getAdv_upIngDate() {
        return get(ADV_UP_ING_DATE);
    }

    public static String getAdv_expireDate() {
        return get(ADV_EXPIRE_DATE);
    }

    public static String getAdv_pic_url() {
        return get(ADV_PIC_URL);
    }

    public static String getAdv_url() {
        return get(ADV_URL);
    }

    /**
     * BEFORE_USER_ID is outside USER_KEYS, so the last user's id can still be read after logout;
     * setBeforeLoginId writes this same key.
     */
    public static String getBeforeUserId() {
        return get(BEFORE_USER_ID);
    }

    public static void setBeforeLoginId(String id) {
        put(BEFORE_USER_ID, id);
    }

    public static boolean getUserIsLogin() {
        // Defaults to false, so after clearShareP the user reads as logged out.
        return sp().getBoolean(USER_IS_LOGIN, false);
    }

    public static void setUserIsLogin(boolean isLogin) {
        put(USER_IS_LOGIN, isLogin);
    }

    public static String getUserId() {
        return get(USER_ID);
    }

    public static void setUserId(String id) {
        put(USER_ID, id);
    }

    public static void setSessionKey(String key) {
        put(SESSION_KEY, key);
    }

    public static String getUserPicUrl() {
        return get(USER_PIC_URL);
    }

    public static void setUserPicUrl(String url) {
        put(USER_PIC_URL, url);
    }

    public static String getUserPhone() {
        return get(USER_PHONE);
    }

    public static void setUserPhone(String phone) {
        put(USER_PHONE, phone);
    }

    public static void setUserLocalUrl(String url) {
        put(USER_LOCAL_URL, url);
    }

    public static String getUserName() {
        return get(USER_NAME);
    }

    public static void setUserName(String name) {
        put(USER_NAME, name);
    }

    public static String getUser_desc() {
        return get(USER_DESC);
    }

    public static void setUser_desc(String desc) {
        put(USER_DESC, desc);
    }

    public static String getUser_signatrue() {
        return get(USER_SIGNATRUE);
    }

    public static void setUser_signatrue(String signatrue) {
        put(USER_SIGNATRUE, signatrue);
    }

    public static String getUser_sex() {
        return get(USER_SEX);
    }

    public static void setUser_sex(String sex) {
        put(USER_SEX, sex);
    }

    public static String getUser_area() {
        return get(USER_AREA);
    }

    public static void setUser_area(String area) {
        put(USER_AREA, area);
    }

    /**
     * Stored as a boolean and removed by clearShareP along with the other user keys.
     */
    public static void setUserSetpaypw(boolean isSet) {
        put(USER_SET_PAY_PW, isSet);
    }

    public static void setIsOpenGesture(boolean isOpen) {
        put(IS_OPEN_GESTURE, isOpen);
    }

    public static void setUserLoginPw(boolean hasPw) {
        put(USER_LOGIN_PW, hasPw);
    }

    public static void setLoginWay(int way) {
        // Stored as an int and kept outside USER_KEYS, so the login way stays after logout.
        sp().edit().putInt(LOGIN_WAY, way).commit();
    }

    /**
     * The car fields are in USER_KEYS, so a logout clears them together with the user's data.
     */
    public static String getCarcarorg() {
        return get(CAR_CARORG);
    }

    public static void setCarcarorg(String carorg) {
        put(CAR_CARORG, carorg);
    }

    public static String getCarLsprefix() {
        return get(CAR_LSPREFIX);
    }

    public static void setCarLsprefix(String lsprefix) {
        put(CAR_LSPREFIX, lsprefix);
    }

    public static String getCarLsnum() {
        return get(CAR_LSNUM);
    }

    public static void setCarLsnum(String lsnum) {
        put(CAR_LSNUM, lsnum);
    }

    public static String getCarFrameno() {
        return get(CAR_FRAMENO);
    }

    public static void setCarFrameno(String frameno) {
        put(CAR_FRAMENO, frameno);
    }
}
