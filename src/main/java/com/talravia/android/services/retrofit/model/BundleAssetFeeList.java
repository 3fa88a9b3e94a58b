package com.talravia.android.services.retrofit.model;

import java.util.List;

/**
 * Fee estimate for redeeming a group at a ratio (e.g. "0.3"), with the funds and shares it
 * redeems.
 */
public class BundleAssetFeeList {
    public String ratio;
    public List<RedeemGroupItem> groupList;
    public String money;
    public String fee;
}
