/*
 * Carries a list of SafeNews entries. The annotation reads them from the JSON key mediaReport into
 * the differently named mediaReports field.
 */
package com.talravia.android.services.retrofit.model.response;

import com.google.gson.annotations.SerializedName;
import com.talravia.android.services.retrofit.model.SafeNews;

import java.util.List;

public class MediaReportResponse {
    @SerializedName("mediaReport")
    private List<SafeNews> mediaReports;

    public List<SafeNews> getMediaReports() {
        return mediaReports;
    }

    public void setMediaReports(List<SafeNews> mediaReports) {
        this.mediaReports = mediaReports;
    }
}
