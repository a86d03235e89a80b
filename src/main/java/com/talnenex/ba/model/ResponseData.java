/*
 * A generic envelope; Gson needs the full type, such as ResponseData<UserInfoModel>, to parse data
 * into that model.
 */
package com.talnenex.ba.model;

/**
 * 服务器返回的通用结构：ret 返回码（见 ReturnCode），msg 提示信息，data 数据
 */
public class ResponseData<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
