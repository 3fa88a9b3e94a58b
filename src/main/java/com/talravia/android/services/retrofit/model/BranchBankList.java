package com.talravia.android.services.retrofit.model;

/**
 * One bank branch: its id and name.
 */
public class BranchBankList {
    private String bankBranchesId;
    private String branchesName;

    public String getBankBranchesId() {
        return bankBranchesId;
    }

    public String getBranchesName() {
        return branchesName;
    }
}
