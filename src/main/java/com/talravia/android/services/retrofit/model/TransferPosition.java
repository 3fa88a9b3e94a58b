/*
 * Carries only a position change's changePositionId, as a public field.
 */
package com.talravia.android.services.retrofit.model;

/**
 * 调仓
 */
public class TransferPosition {

    public String changePositionId;

}
