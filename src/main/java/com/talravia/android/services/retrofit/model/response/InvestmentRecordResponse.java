/*
 * Wraps a list of investment records. The SerializedName annotation binds the JSON key
 * investmentList to the investmentRecords field, so renaming the field leaves the key unchanged.
 */
package com.talravia.android.services.retrofit.model.response;

import com.google.gson.annotations.SerializedName;
import com.talravia.android.services.retrofit.model.InvestmentRecord;

import java.util.List;

public class InvestmentRecordResponse {
    @SerializedName("investmentList")
    private List<InvestmentRecord> investmentRecords;

    public List<InvestmentRecord> getInvestmentRecords() {
        return investmentRecords;
    }

    public void setInvestmentRecords(List<InvestmentRecord> investmentRecords) {
        this.investmentRecords = investmentRecords;
    }
}
