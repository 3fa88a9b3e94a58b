/*
 * Holds a version string and the bank list that the JSON sends under the key "list".
 */
package com.talravia.android.services.retrofit.model.response;

import com.google.gson.annotations.SerializedName;
import com.talravia.android.services.retrofit.model.Bank;

import java.util.List;

public class BanksResponse {

    @SerializedName("list")
    private List<Bank> banks;
    private String version;

    public List<Bank> getBanks() {
        return banks;
    }

    public String getVersion() {
        return version;
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
