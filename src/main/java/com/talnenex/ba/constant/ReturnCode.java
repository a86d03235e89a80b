package com.talnenex.ba.constant;

/**
 * @desc  返回码
 * @class    ReturnCode
 */
public class ReturnCode {

    /**
     * 操作成功
     */
    public static final int SUCCESS = 1;

    /**
     * 操作失败一级错误---弹出dialog提示
     */
    public static final int FAIL_REMIND_1 = 2;

    /**
     * 操作失败二级错误---输入框下面提示
     */
    public static final int FAIL_REMIND_2 = 3;

    /**
     * 用户信息过期
     */
    public static final int USER_EXPIRE = 4;

}
