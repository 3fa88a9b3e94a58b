package com.talravia.android.services.retrofit.model;

/**
 * Payload of api/Planner/commentList. Nothing calls that endpoint, so no member is read.
 */
public class CommentListData {
}
