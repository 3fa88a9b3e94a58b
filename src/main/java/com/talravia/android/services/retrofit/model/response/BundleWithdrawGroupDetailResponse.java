/*
 * Same layout as BundleWithdrawDetailResponse, one level deeper. redeemList holds WithdItem
 * groups, and each group has a name, status, failure cause and its own RedeemItem rows. Gson fills
 * the private WithdItem fields directly, and the accessors serve the rest of the code.
 */
package com.talravia.android.services.retrofit.model.response;

import java.util.ArrayList;
import java.util.List;

public class BundleWithdrawGroupDetailResponse {
    public String title;
    public String message;
    public int canCancel;
    public int canRepair;
    public String orderNo;
    public String fee;
    public List<WithdItem> redeemList;
    public ArrayList<BundleWithdrawStep> processList;

    public static class WithdItem {
        private String name;
        private int status;
        private String failureCause;
        private List<RedeemItem> fundList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFailureCause() {
            return failureCause;
        }

        public void setFailureCause(String failureCause) {
            this.failureCause = failureCause;
        }

        public List<RedeemItem> getFundList() {
            return fundList;
        }

        public void setFundList(List<RedeemItem> fundList) {
            this.fundList = fundList;
        }
    }

    /**
     * Unlike the RedeemItem in BundleWithdrawDetailResponse, this one reads the key "name" rather
     * than "fundName".
     */
    public static class RedeemItem {
        public String name;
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
