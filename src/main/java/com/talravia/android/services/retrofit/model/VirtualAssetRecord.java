/*
 * Describes one change to a virtual asset balance: when it was added, its id, a type code and a
 * description.
 */
package com.talravia.android.services.retrofit.model;

public class VirtualAssetRecord {

    /**
     * The type codes are the strings "1" to "4". Compare them with String.equals, because == on
     * strings only checks identity.
     */
    public static final String TYPE_DESPOSIT = "1";

    public static final String TYPE_WITHDRAW = "2";

    public static final String TYPE_RISK_LEVEL_ADJUSTMENT = "3";

    public static final String TYPE_SYSTEM_ADJUSTMENT = "4";

    private String addTime;

    private String assetChangeId;

    private String changeType;

    private String describe;

    public String getAddTime() {
        return addTime;
    }

    public String getAssetChangeId() {
        return assetChangeId;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAssetChangeId(String assetChangeId) {
        this.assetChangeId = assetChangeId;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

}
