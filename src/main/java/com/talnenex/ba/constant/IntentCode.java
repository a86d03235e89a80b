/*
 * Integer request and result codes, grouped into nested classes by screen. Each group keeps to its
 * own block of a hundred, from 100 for General to 600 for Scan, so no value repeats across groups.
 * A new code should stay inside its group's block to keep that true.
 */
package com.talnenex.ba.constant;

/**
 * @class IntentCode
 */
public class IntentCode {

    /**
     * 通用意图码
     */
    public static class General {

        /**
         * 界面结束
         */
        public static final int ATY_FINISH = 100;

        /**
         * 照相获取头像
         */
        public static final int REQUEST_CODE_TAKE_PICTURE = 102;

        /**
         * 相册中获取图片
         */
        public static final int REQUEST_CODE_TAKE_ALBUM = 101;

        /**
         * 多图选择返回
         */
        public static final int CHOOSETRUE = 103;

    }

    /**
     * 登录界面
     */
    public static class Login {
        /**
         * Request and result codes pair as N00 and N01 in the Login, Register, Setting and Scan
         * groups.
         */
        public static final int LOGIN_REQUEST_CODE = 200;
        public static final int LOGIN_RESULT_CODE = 201;
    }

    /**
     * 注册界面
     */
    public static class Register {
        public static final int REGISTER_REQUEST_CODE = 300;
        public static final int REGISTER_RESULT_CODE = 301;
    }

    /**
     * 忘记密码
     */
    public static class Forget {
        public static final int FORGET_REQUEST_CODE = 400;
        public static final int FORGET_RESULT_CODE = 401;
        /**
         * A second request and result pair in this group, continuing at 402 and 403.
         */
        public static final int MODIFY_PW_REQUEST_CODE = 402;
        public static final int MODIFY_PW_RESULT_CODE = 403;
    }

    /**
     * 设置界面
     */
    public static class Setting {
        public static final int SETTING_REQUEST_CODE = 500;
        public static final int SETTING_RESULT_CODE = 501;
        /**
         * Result triples for oil and news, in the order error, success, then null: 502 to 504 and
         * 505 to 507.
         */
        public static final int TODAY_OIL_ERROR = 502;
        public static final int TODAY_OIL_SUCCESS = 503;
        public static final int TODAY_OIL_NULL = 504;
        public static final int TODAY_NEWS_ERROR = 505;
        public static final int TODAY_NEWS_SUCCESS = 506;
        public static final int TODAY_NEWS_NULL = 507;

    }
    public static class Scan{

        public static final int SCAN_REQUEST_CODE = 600;
        public static final int SCAN_RESULT_CODE = 601;

    }
}
