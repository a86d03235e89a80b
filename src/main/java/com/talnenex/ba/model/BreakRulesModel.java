/*
 * Serializable together with its records, so a whole result can be passed between screens. count
 * comes from the server and is not derived from records.
 */
package com.talnenex.ba.model;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆违章查询结果：车牌号、违章次数和违章记录
 */
public class BreakRulesModel implements Serializable {
    private String carNumber;
    private int count;
    private List<BreakCardListModel> records;

    public String getCarNumber() {
        return carNumber;
    }

    public int getCount() {
        return count;
    }

    public List<BreakCardListModel> getRecords() {
        return records;
    }
}
