/*
 * Describes one step of a process with a status code, a title and a public list of strings.
 */
package com.talravia.android.services.retrofit.model.response;

import java.util.ArrayList;

public class ProccessStep {
    public ArrayList<String> list;
    private int status;
    private String title;

    public int getStatus() {
        return status;
    }

    /**
     * Returns title; getStatusText and setStatusText both work on that field.
     */
    public String getStatusText() {
        return title;
    }

    /**
     * Only status 1 counts as done. Any other value, including the default 0, reads as not done.
     */
    public boolean isAccomplish() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.title = statusText;
    }
}
