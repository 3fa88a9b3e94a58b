package com.talravia.android.services.retrofit.model.response;

import com.talravia.android.services.retrofit.model.SignedNumber;

/**
 * The virtual account's balance and total means, with the two texts of the deposit/withdraw form
 * (the primary one highlights an amount written in braces, e.g. "可转入{10,000.00}元").
 */
public class VirtualAccountResponse {
    private Asset asset;

    public Asset getAsset() {
        return asset;
    }

    public static class Asset {
        private Summary summary;
        private String textPrimary;
        private String textSecondary;

        public Summary getSummary() {
            return summary;
        }

        public String getTextPrimary() {
            return textPrimary;
        }

        public String getTextSecondary() {
            return textSecondary;
        }
    }

    public static class Summary {
        private SignedNumber balance;
        private SignedNumber totalMeans;

        public SignedNumber getBalance() {
            return balance;
        }

        public SignedNumber getTotalMeans() {
            return totalMeans;
        }
    }
}
