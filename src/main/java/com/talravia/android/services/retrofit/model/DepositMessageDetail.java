package com.talravia.android.services.retrofit.model;

/**
 * Detail of one deposit into the virtual account: amount, status text and time.
 */
public class DepositMessageDetail {
    private SignedNumber money;
    private String status;
    private String time;

    public SignedNumber getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
