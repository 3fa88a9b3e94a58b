package com.talravia.android.services.retrofit.model;

import java.util.List;

/**
 * Redemption preparation for a group: default ratio, estimated money and fee, the card that
 * receives it, explanation texts and the fee-rate tables per fund.
 */
public class BundleAssetList {
    public String title;
    public String ratio;
    public String money;
    public String fee;
    public String receivedDate;
    public String userBankCardId;
    public String ratioTitle;
    public String ratioText;
    public String moneyTitle;
    public String moneyText;
    public List<RedeemGroupItem> groupList;
    public List<FeeRateItem> feeRateList;

    /**
     * One fund of a group: shares redeemed at the chosen ratio and shares available.
     */
    public static class AssetListEntity {
        public String prodName;
        public String redeemShare;
        public String avaiShare;
    }

    /**
     * Fee table of one fund: rows of cells, e.g. ["持有7天以内", "1.50%"].
     */
    public static class FeeRateItem {
        public String name;
        public List<List<String>> fee;
    }
}
