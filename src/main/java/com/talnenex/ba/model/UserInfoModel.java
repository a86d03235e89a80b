/*
 * Gson fills every field by name from the login and register responses; there are no setters. It
 * is Serializable so RegisterAty can return it in an Intent extra under key_model. The int flags
 * isPayPassword, smallNopass and isPwdExist read 0 when the response leaves them out.
 */
package com.talnenex.ba.model;

import java.io.Serializable;

/**
 * 用户信息（登录、注册返回）
 */
public class UserInfoModel implements Serializable {
    private String custId;
    private String token;
    private String custImg;
    private String custPhone;
    private String custQr;
    private String custNname;
    private String custDesc;
    private String custSignature;
    private String custSex;
    private String custLocation;
    private int isPayPassword;
    private int smallNopass;
    private int isPwdExist;

    public String getCustId() {
        return custId;
    }

    public String getToken() {
        return token;
    }

    public String getCustImg() {
        return custImg;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public String getCustQr() {
        return custQr;
    }

    public String getCustNname() {
        return custNname;
    }

    public String getCustDesc() {
        return custDesc;
    }

    public String getCustSignature() {
        return custSignature;
    }

    public String getCustSex() {
        return custSex;
    }

    public String getCustLocation() {
        return custLocation;
    }

    public int getIsPayPassword() {
        return isPayPassword;
    }

    public int getSmallNopass() {
        return smallNopass;
    }

    public int getIsPwdExist() {
        return isPwdExist;
    }
}
