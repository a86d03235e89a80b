/*
 * Holds the type codes used across the app: verification modes, circle review states and tabs,
 * gift sources, account and payment switches, content and advert states, login channels, customer
 * types and red bag results. Values repeat across groups, so a code only has meaning alongside the
 * group it is read against.
 */
package com.talnenex.ba.constant;

/**
 * @desc 添加所有类型的常量类
 * @class Type
 */
public class Type {
/**
 * Unlike most fields here, these and the FUNCTION_CODE, ACTION, PW and EASY_PAY fields are not
 * final, so any code can reassign them at run time.
 */
public static String VERIFY_CODE = "1";
public static String VERIFY_VOICE_CODE = "2";



    /**
     * These are string codes, so compare them with equals; "1" here does not equal the int 1 used
     * by other groups.
     */
    public static final String CIRCLE_NO_READ = "0";

    public static final String CIRCLE_READ_LOADING = "1";

    public static final String CIRCLE_NO_PASS = "2";

    public static final String CIRCLE_PASS = "3";

    public static final String CIRCLE_DEL = "4";



    /**
     * Circle tab indexes run from 0 to 3.
     */
    public static final int CIRCLE_ALL = 0;

    public static final int CIRCLE_FRIENDS = 1;

    public static final int CIRCLE_FOLLOW = 2;

    public static final int CIRCLE_REQUEST = 3;

    public static final int GIFT_CIRCLE = 0;

    public static final int GIFT_SHINE = 1;

    public static final int GIFT_USER = 2;

    public static String FUNCTION_CODE_1 = "1";

    public static String FUNCTION_CODE_2 = "2";

    public static String FUNCTION_CODE_3 = "3";

    public static String FUNCTION_CODE_4 = "4";

    public static String FUNCTION_CODE_5 = "5";

    public static String FUNCTION_CODE_6 = "6";

    public static String FUNCTION_CODE_7 = "7";

    public static int ACTION_BIND = 0;
    public static int ACTION_UNBIND = 1;

    public static int HAD_SET_PW = 1;
    public static int HAD_NO_SET_PW = 0;

    public static int OPEN_EASY_PAY = 1;
    public static int CLOSE_EASY_PAY = 0;

    /**
     * TYPE_RECEIVE, TYPE_ARTICLE and TYPE_RED_ADV share the value 1 with TYPE_BALANCE.
     */
    public static final int TYPE_BALANCE = 1;

    public static final int TYPE_SCORE = 2;

    public static final int TYPE_REDBAG = 5;

    public static final int TYPE_CIRCLE = 4;

    public static final int TYPE_RECEIVE = 1;

    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int TYPE_RED_ADV = 1;
    public static final int TYPE_RED_CIRCLE = 2;

    public static final int TYPE_SEND = 0;

    public static final int TYPE_RECORD_BAG = 6;


    /**
     * Advert states run from 0 to 3 in order: up, loading, fail, expire.
     */
    public static final int TYPE_ADV_UP = 0;
    public static final int TYPE_ADV_LOADING = 1;
    public static final int TYPE_ADV_FAIL = 2;
    public static final int TYPE_ADV_EXPIRE = 3;

    public static final int  LOGIN_WX = 1;
    public static final int LOGIN_SINA = 2;
    public static final int LOGIN_QQ = 3;
    public static final int LOGIN_PHONE = 4;

    /**
     * Customer type codes run from 0 through 5, one for each client named in the comments.
     */
    public static final int custType_0 = 0; // 手机
    public static final int custType_1 = 1; // pc
    public static final int custType_2 = 2; // 微信
    public static final int custType_3 = 3; // pc_r
    public static final int custType_4 = 4; // va
    public static final int custType_5 = 5; // web

    /**
     * Red bag outcomes start at 20, above every other int code in this class, so they cannot be
     * mistaken for them.
     */
    public static final int BAG_ADV_NO_LOOK = 20; // 红包广告没有看完
    public static final int BAG_IS_EXPIRE = 21; // 红包过期
    public static final int BAG_HAD_ROB = 22; // 红包已经被抢
    public static final int BAG_HAD_FINISH = 23; // 已经领取完
    public static final int BAG_IS_MYSELF = 24; // 是自己发的红包

    /**
     * Pay type codes are strings, unlike the int account types above.
     */
    public static final String TYPE_ALI_PAY = "3";

    public static final String TYPE_WX_PAY = "4";

    // 继续充值
    public static final int USER_MONEY_FREEZE = 0;

    // 充值成功
    public static final int USER_MONEY_NORMAL = 1;
}
