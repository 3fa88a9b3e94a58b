package com.talravia.android.services.retrofit.model;

/**
 * The answer half of a Viewpoint. No member is read.
 */
public class Answer {
}
