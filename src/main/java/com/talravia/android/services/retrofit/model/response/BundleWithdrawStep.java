/*
 * One step of a process list: lines of text, an integer status and its display text.
 */
package com.talravia.android.services.retrofit.model.response;

import java.util.ArrayList;

public class BundleWithdrawStep {
    public ArrayList<String> textList;
    public int status;
    public String statusText;

    /**
     * Only status 1 counts as completed; 0 or any other value gives false.
     */
    public boolean isCompleted() {
        return status == 1;
    }
}
