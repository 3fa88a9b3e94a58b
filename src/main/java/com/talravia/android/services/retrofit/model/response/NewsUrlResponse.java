package com.talravia.android.services.retrofit.model.response;

/**
 * Payload of api/Discover/getNewsDetailsH5Url. Nothing calls that endpoint, so no member is read.
 */
public class NewsUrlResponse {
}
