package com.talravia.android.services.retrofit.model;

/**
 * One row of the risk-level change preview: a fund, its new share, and whether it is bought
 * (color 0) or sold (any other color).
 */
public class AdjustRiskLevelTips {
    private String name;
    private String balance;
    private int color;
    private String status;

    public String getBalance() {
        return balance;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
