/*
 * Holds a risk-level change record: the previous and new level strings, the operation time as a
 * string, and the trades it produced.
 */
package com.talravia.android.services.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RiskAndAssetsAdjustmentMessageDetail {

    /**
     * fromRisk : 原收益等级
     * time : 操作时间
     * toRisk : 现收益等级
     * trade : [{"fundCode ":"基金代码","fundName":"基金名称","share":"基金份额","fundSecondCode":"基金分红方式代码","money":"基金转换金额","feeRate":"基金费率","feeInfo":"市场价格费率"}]
     */

    private String fromRisk;
    /**
     * The time stays a string; nothing here parses it.
     */
    private String time;
    private String toRisk;
    /**
     * Gson fills this list from the JSON key trade; it stays null if the key is absent.
     */
    @SerializedName("trade")
    private List<TradeRecord>      tradeRecords;

    public String getFromRisk() {
        return fromRisk;
    }

    public String getTime() {
        return time;
    }

    public String getToRisk() {
        return toRisk;
    }

    /**
     * Returns the stored list itself.
     */
    public List<TradeRecord> getTradeRecords() {
        return tradeRecords;
    }

    public void setFromRisk(String fromRisk) {
        this.fromRisk = fromRisk;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToRisk(String toRisk) {
        this.toRisk = toRisk;
    }

    public void setTradeRecords(List<TradeRecord> tradeRecords) {
        this.tradeRecords = tradeRecords;
    }
}
