/*
 * Holds the detail of a group investment order: its overall status, cancel flag, fee, order
 * number, repair status and amount, a message, the process steps and the purchased items. The data
 * nests in three levels: the order holds BuyItem entries, and each BuyItem holds Purchase entries.
 * Each level has its own status and failure text. Several accessors use names that differ from
 * their fields: getApplicationNo reads groupOrderNo, getCharge reads fee, getProcess reads step
 * and getPurchaseList reads buyList. groupOrderNo, repairMoney and message are also public, so
 * they can be read or written without the accessors.
 */
package com.talravia.android.services.retrofit.model.response;

import android.text.TextUtils;

import java.util.List;

public class InvestmentGroupDetailResponse {
    public static final int ORDER_STATUS_FAILED = 0;
    public static final int ORDER_STATUS_NEED_REPAIR = 1;
    public static final int ORDER_STATUS_SUCCESS = 1;
    public static final int ORDER_STATUS_REPAIR_SUCCESS = 4;
    private List<BuyItem> buyList;
    private int status;
    private List<ProccessStep> step;
    private int canCancel;
    private String fee;
    public String groupOrderNo;
    private int repairStatus;
    public String repairMoney;
    public String message;

    public String getApplicationNo() {
        return groupOrderNo;
    }

    public int getCanCancel() {
        return canCancel;
    }

    public String getCharge() {
        return fee;
    }

    public String getMessage() {
        return message;
    }

    public List<ProccessStep> getProcess() {
        return step;
    }

    public List<BuyItem> getPurchaseList() {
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
     * True when groupOrderNo is null or has length zero. A number made only of spaces still counts
     * as present, because TextUtils.isEmpty checks only null and length.
     */
    public boolean isEmptyNo() {
        return TextUtils.isEmpty(groupOrderNo);
    }

    /**
     * Writes the public groupOrderNo field, which getApplicationNo and isEmptyNo both read.
     */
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

    public void setProcess(List<ProccessStep> process) {
        this.step = process;
    }

    public void setPurchaseList(List<BuyItem> purchaseList) {
        this.buyList = purchaseList;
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
     * One fund purchase inside a BuyItem. The amount and share are kept as the strings received,
     * not parsed into numbers.
     */
    public static class Purchase {
        private String failureCause;
        private String money;
        private String name;
        private String share;
        private int status;
        private String statusText;

        /**
         * Same value as getShare, since both read the share field. setConfirmedvol and setShare
         * therefore overwrite each other.
         */
        public String getConfirmedvol() {
            return share;
        }

        public String getFailureCause() {
            return failureCause;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getShare() {
            return share;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setConfirmedvol(String confirmedvol) {
            this.share = confirmedvol;
        }

        public void setFailureCause(String failureCause) {
            this.failureCause = failureCause;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }
    }

    /**
     * Groups Purchase entries under a name. It has its own status and failure cause, which are
     * separate from those of each Purchase in fundList.
     */
    public static class BuyItem {
        private List<Purchase> fundList;
        private String name;
        private int status;
        private String failureCause;

        public String getFailureCause() {
            return failureCause;
        }

        public List<Purchase> getFundList() {
            return fundList;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setFailureCause(String failureCause) {
            this.failureCause = failureCause;
        }

        public void setFundList(List<Purchase> fundList) {
            this.fundList = fundList;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
