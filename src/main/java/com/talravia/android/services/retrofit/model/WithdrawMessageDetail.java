package com.talravia.android.services.retrofit.model;

/**
 * Detail of one withdrawal from the virtual account: amount, status text and time.
 */
public class WithdrawMessageDetail {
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
