/*
 * Holds position-change data as public fields and turns the fixed and floating income strings into
 * whole-number percentage labels. isNextDisable maps status to a button state.
 */
package com.talravia.android.services.retrofit.model;

import android.text.TextUtils;

import java.util.List;

public class PositionInfo {


    public String message;
    public String tips;

    public List<FundListEntity> fundList;


    // 底部按钮
    public String btnTxt;


    public int status;

    public String changePositionId;

    public String title;

    //底板 图片
    public String vocalityUrl;

    // 收入
    public String fixedIncome;
    public String floatIncome;


    /**
     * Null or empty becomes 0; otherwise the decimal is scaled by 100, so "0.125" gives 12.5. A
     * non-numeric string throws NumberFormatException.
     */
    public float parseIntFix() {
        return (float) ((TextUtils.isEmpty(fixedIncome) ? 0 : Double.valueOf(fixedIncome)) * 100);
    }

    public float parseIntFloat() {
        return (float) ((TextUtils.isEmpty(floatIncome) ? 0 : Double.valueOf(floatIncome)) * 100);
    }

    /**
     * The int cast truncates toward zero: 12.5 becomes "12%", and -0.125 gives -12.5, shown as
     * "-12%".
     */
    public String getPercentFix() {
        return String.valueOf((int) parseIntFix()) + "%";
    }

    public String getPercentFloat() {
        return String.valueOf((int) parseIntFloat()) + "%";
    }


    public String fundGroupId;



    /**
     * The default status 0 returns true.
     */
    public boolean isNextDisable() {
        // only statuses 3 and 4 enable the next step
        if (status == 3 || status == 4 ) {
            return false;
        } else {
            return true;
        }
    }


    public static class FundListEntity {

        public String ratio;
        public String previousRatio;

        public String fundCode;
        public String fundName;

        public String color;
        public String increase; // 涨跌 百分位

    }
}
