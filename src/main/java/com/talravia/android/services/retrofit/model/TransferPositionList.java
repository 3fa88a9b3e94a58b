/*
 * Wraps a list of group entries, each with ids, time, name and a numeric status. isSuccessful
 * treats status 1 as success and every other value as not.
 */
package com.talravia.android.services.retrofit.model;

import java.util.List;

public class TransferPositionList
{
    public List<GroupListEntity> groupList;

    public static class GroupListEntity
    {
        public String qjMoveYmId;
        public int status;
        public String statusText;
        public String time;
        public String name;
        public String changePositionId;

        public boolean isSuccessful(){
            return status == 1;
        }
    }

}
