package com.talnenex.ba.constant;

/**
 * @desc 状态码
 * @class CodeStatus
 */
public class CodeStatus {

    /**
     * 通用状态
     */
    public static class Gegeneral {
        /**
         * 数据加载中...
         */
        public static final int DATA_LOADING = 1000;

        /**
         * 网络错误
         */
        public static final int ERROR_NET = 1001;

        /**
         * 数据错误
         */
        public static final int ERROR_DATA = 1002;

        /**
         * 数据全部加载完成
         */
        public static final int DATA_SUCCESS_FULL = 1003;

        /**
         * 数据为空
         */
        public static final int DATA_SUCCESS_NULL = 1004;
    }
}
