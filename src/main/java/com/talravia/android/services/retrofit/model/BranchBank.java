package com.talravia.android.services.retrofit.model;

import java.util.List;

/**
 * The branches of one bank in one city.
 */
public class BranchBank {
    private List<BranchBankList> list;

    public List<BranchBankList> getList() {
        return list;
    }
}
