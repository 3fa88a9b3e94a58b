package com.talravia.android.services.retrofit.model.response;

import com.talravia.android.services.retrofit.model.VirtualAssetRecord;

import java.util.List;

/**
 * The changes of the virtual account, newest first.
 */
public class VirtualAssetRecordResponse {
    private List<VirtualAssetRecord> recordList;

    public List<VirtualAssetRecord> getRecordList() {
        return recordList;
    }
}
