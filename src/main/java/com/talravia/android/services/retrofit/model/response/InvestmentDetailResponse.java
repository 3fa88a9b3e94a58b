/*
 * Gson fills the private fields under their own names (fee, step, buyList, status, repairStatus,
 * canCancel), and the public ones as groupOrderNo, repairMoney and message. Several accessors
 * expose these under different names, so renaming a field changes the JSON key it reads, not the
 * accessor. Purchase rows follow the same pattern: buyMoney, share and buyStatusText are reached
 * through getApplyMoney, getConfirmedvol and getStatusName.
 */
package com.talravia.android.services.retrofit.model.response;

import android.text.TextUtils;

import java.util.List;

public class InvestmentDetailResponse {

    public static final int ORDER_STATUS_SUCCESS = 1;
    public static final int ORDER_STATUS_FAILED = 0;
    public static final int ORDER_STATUS_NEED_REPAIR = 1;
    public static final int ORDER_STATUS_REPAIR_SUCCESS = 4;

    private String fee;
    private List<ProccessStep> step;
    private List<Purchase> buyList;
    private int status;
    private int repairStatus;
    private int canCancel;
    public String groupOrderNo;
    public String repairMoney;
    public String message;

    /**
     * Returns groupOrderNo; setApplicationNo writes the same field.
     */
    public String getApplicationNo() {
        return groupOrderNo;
    }

    public int getCanCancel() {
        return canCancel;
    }

    /**
     * Returns fee, the value read from the key "fee".
     */
    public String getCharge() {
        return fee;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the ProccessStep list read from the key "step".
     */
    public List<ProccessStep> getProcess() {
        return step;
    }

    /**
     * Returns the Purchase list read from the key "buyList".
     */
    public List<Purchase> getPurchaseList() {
        return buyList;
    }

    public String getRepairMoney() {
        return repairMoney;
    }

    public int getRepairStatus() {
        return repairStatus;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True when groupOrderNo is null or has length zero, for example when the key was absent from
     * the JSON.
     */
    public boolean isEmptyNo() {
        return TextUtils.isEmpty(groupOrderNo);
    }

    public void setApplicationNo(String applicationNo) {
        this.groupOrderNo = applicationNo;
    }

    public void setCanCancel(int canCancel) {
        this.canCancel = canCancel;
    }

    public void setCharge(String charge) {
        this.fee = charge;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProcess(List<ProccessStep> step) {
        this.step = step;
    }

    public void setPurchaseList(List<Purchase> buyList) {
        this.buyList = buyList;
    }

    public void setRepairMoney(String repairMoney) {
        this.repairMoney = repairMoney;
    }

    public void setRepairStatus(int repairStatus) {
        this.repairStatus = repairStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One purchase row. Its private fields are read under their own names and exposed through
     * renamed accessors.
     */
    public static class Purchase {

        private String fundCode;
        private String fundName;
        private String buyMoney;
        private String share;
        private String failureCause;
        private int buyStatus;
        private String fee;
        private String buyStatusText;

        public String getApplyMoney() {
            return buyMoney;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public String getConfirmedvol() {
            return share;
        }

        public String getFailureCause() {
            return failureCause;
        }

        public String getFee() {
            return fee;
        }

        public String getFundCode() {
            return fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public String getStatusName() {
            return buyStatusText;
        }

        public void setApplyMoney(String applyMoney) {
            this.buyMoney = applyMoney;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public void setConfirmedvol(String confirmedvol) {
            this.share = confirmedvol;
        }

        public void setFailureCause(String failureCause) {
            this.failureCause = failureCause;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public void setStatusName(String statusName) {
            this.buyStatusText = statusName;
        }
    }

}
