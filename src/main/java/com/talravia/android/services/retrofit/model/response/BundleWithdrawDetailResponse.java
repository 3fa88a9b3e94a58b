/*
 * Public fields that Gson fills under their own names: text, two integer flags, an order number, a
 * fee, BundleWithdrawStep entries, and RedeemItem rows with fund name, share, money and status.
 */
package com.talravia.android.services.retrofit.model.response;

import java.util.ArrayList;
import java.util.List;

public class BundleWithdrawDetailResponse {
    public String title;
    public int canCancel;
    public int canRepair;
    public String message;
    public String orderNo;
    public String fee;
    public ArrayList<BundleWithdrawStep> processList;
    public List<RedeemItem> fundList;

    public static class RedeemItem {
        public String fundName;
        public String share;
        public String money;
        public int status;
        public String statusText;
        public String failureCause;
    }

    /**
     * Returns fee under the name charge.
     */
    public String getCharge() {
        return fee;
    }
}
