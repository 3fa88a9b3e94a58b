/*
 * Holds a private QuestionItem list with no accessors; only reflection can reach it.
 */
package com.talravia.android.services.retrofit.model;

import com.talravia.android.services.retrofit.model.response.QuestionItem;

import java.util.List;

public class QuestionBean {
    private List<QuestionItem> data;
}
