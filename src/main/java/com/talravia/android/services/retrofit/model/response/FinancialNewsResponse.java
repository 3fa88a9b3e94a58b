/*
 * Holds the SafeNews list sent under "newsList". The accessors call it getMediaReports and
 * setMediaReports.
 */
package com.talravia.android.services.retrofit.model.response;

import com.google.gson.annotations.SerializedName;
import com.talravia.android.services.retrofit.model.SafeNews;

import java.util.List;

/**
 * 财经新闻
 */
public class FinancialNewsResponse {

    @SerializedName("newsList")
    private List<SafeNews> newses;

    public List<SafeNews> getMediaReports() {
        return newses;
    }

    public void setMediaReports(List<SafeNews> newses) {
        this.newses = newses;
    }
}
