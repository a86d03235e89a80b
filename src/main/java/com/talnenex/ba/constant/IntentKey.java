/*
 * String keys grouped by screen into nested classes. All twelve values differ, so keys from
 * different groups can share one container without clashing.
 */
package com.talnenex.ba.constant;

/**
 * @class    IntentKey
 */
public class IntentKey {

    /**
     * 通用key
     */
    public static class General {
        public static final String KEY_TYPE = "key_type";
        /**
         * Unlike the other values, this one has no key_ prefix.
         */
        public static final String KEY_POS = "pos";
        public static final String KEY_BOOLEAN = "key_boolean";
        public static final String KEY_MODEL =  "key_model";
        public static final String KEY_URL = "key_url";
        public static final String KEY_DES = "key_des";
    }

    /**
     * 登录界面
     */
    public static class Login {
        /**
         * The Login values are the constant names in lowercase.
         */
        public static final String KEY_MODIFY_LOGIN_PW = "key_modify_login_pw";
        public static final String KEY_LOGIN_SUCCESS = "key_login_success";
        public static final String KEY_LOGIN_FAIL = "key_login_fail";
        public static final String KEY_APP_EXIT = "key_app_exit";
    }

    /**
     * 升级
     */
    public static class Upgrade {
        public static final String KEY_NO_UPDATE = "key_no_update";
        public static final String KEY_HAD_UPDATE = "key_had_update";
    }


}
