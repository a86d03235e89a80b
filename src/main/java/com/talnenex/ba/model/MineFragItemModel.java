/*
 * Mutable row model that holds a name, an int drawable value, three optional strings and three
 * display flags. The constructor sets everything except the update flag, and all fields are read
 * and written through plain accessors.
 */
package com.talnenex.ba.model;

public class MineFragItemModel {
    private String name;
    /**
     * Stored as a plain int rather than a drawable object.
     */
    private int drawable;
    private boolean isDivider;
    private boolean isArrow;
    /**
     * The constructor never sets this, so it stays false until setUpdate is called.
     */
    private boolean isUpdate;
    private String mDesc;
    private String mNum;
    private String mHead;

    /**
     * The strings arrive in the order desc, head, num, not in field order. Because all three are
     * String, swapping the head and num arguments still compiles and silently fills the wrong
     * fields.
     */
    public MineFragItemModel(String name, int drawable, String mDesc, String mHead, String mNum, boolean isDivider, boolean isArrow) {
        this.name = name;
        this.drawable = drawable;
        this.mDesc = mDesc;
        this.mHead = mHead;
        this.mNum = mNum;
        this.isDivider = isDivider;
        this.isArrow = isArrow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public void setDivider(boolean divider) {
        isDivider = divider;
    }

    public boolean isArrow() {
        return isArrow;
    }

    public void setArrow(boolean arrow) {
        isArrow = arrow;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getmDesc() {
        return mDesc;
    }

    public void setmDesc(String mDesc) {
        this.mDesc = mDesc;
    }

    public String getmNum() {
        return mNum;
    }

    public void setmNum(String mNum) {
        this.mNum = mNum;
    }

    public String getmHead() {
        return mHead;
    }

    public void setmHead(String mHead) {
        this.mHead = mHead;
    }
}
