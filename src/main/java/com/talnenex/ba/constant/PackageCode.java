package com.talnenex.ba.constant;

/**
 * @class PackageCode
 * @desc 打包code
 */
public class PackageCode {

    /**
     * 是否web端打包
     */
    public static final int CODE_4 = 4;

    /**
     * 是否va端打包
     */
    public static final int CODE_15 = 15;



}
