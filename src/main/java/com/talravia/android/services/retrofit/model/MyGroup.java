/*
 * Holds a grouped asset summary as public fields, with no methods: totals as strings, int flags,
 * an optional coupon and bottom text, and one row per asset group.
 */
package com.talravia.android.services.retrofit.model;

import java.util.ArrayList;
import java.util.List;

public class MyGroup {
    public String profitDate;
    public String totalAsset;
    public String profit;
    public String totalProfit;
    public BottomText bottomText;
    public int couponEnable;
    public Coupon coupon;
    /**
     * Starts as an empty ArrayList, so callers can iterate it before data arrives unless something
     * assigns null.
     */
    public List<AssetGroup> groupList = new ArrayList<AssetGroup>();
    public int bottomTextType;
    public int isCoupon;
    public int changePositionEnable;
    public int changePositionNew;

    public static class BottomText {
        public String tips;
        public String detail;
    }

    public static class Coupon {
        public String couponId;
        public String money;
        public String msg;
        public int enable;
        public String title;
    }

    public static class AssetGroup {
        public String type;
        public String groupId;
        public String groupName;
        public String totalAsset;
        public String profit;
        public String totalProfit;
        public String couponMoney;
    }
}
