/*
 * A list of redemption group records, each with a name, type, ratio, time, status, status text,
 * two ids and a count. The outer class and the entity class both implement Serializable, so the
 * list can travel as one serialized object.
 */
package com.talravia.android.services.retrofit.model.response;

import java.io.Serializable;
import java.util.List;

public class RedeemGroupListResponse implements Serializable {
    public List<GroupListEntity> recordList;

    public static class GroupListEntity implements Serializable {

        public String name;
        public int type;
        public String ratio;
        public String time;
        public int status;
        public String statusText;
        public String redeemGroupId;
        public String assetRedeemId;
        public String count;

        /**
         * Only status 3 means success; every other code returns false.
         */
        public boolean isSuccessful() {
            return status == 3;
        }
    }
}
