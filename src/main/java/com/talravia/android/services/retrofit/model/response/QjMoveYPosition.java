/*
 * Holds a single public string identifier, qjMoveYmId, with no accessors or logic.
 */
package com.talravia.android.services.retrofit.model.response;

public class QjMoveYPosition {

    public String qjMoveYmId;

}
