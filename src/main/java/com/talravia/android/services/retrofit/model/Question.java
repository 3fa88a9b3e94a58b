package com.talravia.android.services.retrofit.model;

/**
 * The question half of a Viewpoint. No member is read.
 */
public class Question {
}
