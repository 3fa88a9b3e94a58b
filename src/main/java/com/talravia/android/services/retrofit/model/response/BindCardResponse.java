/*
 * Holds one id read from the key "userBankCardId". Its accessors are named getBankCardBindingId
 * and setBankCardBindingId.
 */
package com.talravia.android.services.retrofit.model.response;

public class BindCardResponse {

    private String userBankCardId;

    public String getBankCardBindingId() {
        return userBankCardId;
    }

    public void setBankCardBindingId(String id) {
        this.userBankCardId = id;
    }
}
