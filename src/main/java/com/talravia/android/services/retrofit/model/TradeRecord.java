/*
 * Holds one trade line: a name, an operation text taken from the JSON key op, and a quantity. It
 * can report whether the operation is a buy.
 */
package com.talravia.android.services.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class TradeRecord {
    public static final String BUY = "买入";

    private String name;
    @SerializedName("op")
    private String operation;

    private String quantity;

    public String getName() {
        return name;
    }

    public String getOperation() {
        return operation;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Uses a substring match rather than equality, so any operation text that contains the BUY
     * marker counts as a buy.
     */
    public boolean isBuy() {
        return operation.contains(BUY);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
