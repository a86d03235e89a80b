/*
 * Serializable, so a record can travel in an Intent extra. Gson fills the fields by name, and
 * money and degree stay strings exactly as the server sent them.
 */
package com.talnenex.ba.model;

import java.io.Serializable;

/**
 * 一条违章记录：时间、处理机关、地点、原因、罚款和扣分
 */
public class BreakCardListModel implements Serializable {
    private String time;
    private String department;
    private String address;
    private String reason;
    private String money;
    private String degree;

    public String getTime() {
        return time;
    }

    public String getDepartment() {
        return department;
    }

    public String getAddress() {
        return address;
    }

    public String getReason() {
        return reason;
    }

    public String getMoney() {
        return money;
    }

    public String getDegree() {
        return degree;
    }
}
