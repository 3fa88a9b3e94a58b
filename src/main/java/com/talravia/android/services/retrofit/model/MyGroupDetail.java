/*
 * Holds a group's detail: totals as strings, int canBuy and canRedeem flags, and named sections
 * that each list fund rows.
 */
package com.talravia.android.services.retrofit.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGroupDetail {
    public String profitDate;
    public String totalAsset;
    public String profit;
    public String totalProfit;
    public int canBuy;
    public int canRedeem;

    /**
     * Initialized empty, so it is non-null unless reassigned.
     */
    public List<GroupItem> groupList = new ArrayList<>();

    public static class GroupItem {
        public String name;
        public List<AssetGroup> fundList = new ArrayList<>();
    }

    public static class AssetGroup {

        public String name;
        public String code;
        public String asset;
        public String share;
        public String profit;
        public int hasDetail;

        /**
         * A blank " " or a "0.00" still counts as an asset. Only null, "" and exactly "--" return
         * true.
         */
        public boolean NoAsset() {
            // an empty asset or "--" means there is no asset value
            if (TextUtils.isEmpty(asset) || asset.equals("--")) {
                return true;
            }
            return false;
        }
    }
}
