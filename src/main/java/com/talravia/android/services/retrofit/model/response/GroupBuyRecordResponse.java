/*
 * Holds the GroupBuyRecord list that the JSON sends under the key "groupList"; Gson fills the
 * private field.
 */
package com.talravia.android.services.retrofit.model.response;

import com.talravia.android.services.retrofit.model.GroupBuyRecord;

import java.util.List;

public class GroupBuyRecordResponse {

    private List<GroupBuyRecord> groupList;

    public List<GroupBuyRecord> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupBuyRecord> groupList) {
        this.groupList = groupList;
    }
}
