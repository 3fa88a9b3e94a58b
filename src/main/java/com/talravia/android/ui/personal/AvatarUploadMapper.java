/*
 * Adapts the result of the avatar file upload for an RxJava flatMap step. It keeps the shared URL
 * slot, the photo base URL and the timestamp, and passes each upload response with them to
 * PersonalActivity.requestAvatarUpload, which returns the follow-up service call.
 */
package com.talravia.android.ui.personal;

import okhttp3.Response;

import rx.Observable;
import rx.functions.Func1;

final class AvatarUploadMapper implements Func1<Response, Observable> {

    private final String[] urls;
    private final String photoBaseUrl;
    private final String timestamp;

    private AvatarUploadMapper(String[] urls, String photoBaseUrl, String timestamp) {
        this.urls = urls;
        this.photoBaseUrl = photoBaseUrl;
        this.timestamp = timestamp;
    }

    public static Func1 create(
            String[] urls, String photoBaseUrl, String timestamp
    ) {
        return new AvatarUploadMapper(urls, photoBaseUrl, timestamp);
    }

    @Override
    public Observable call(Response abResponse) {
        // Runs on the io scheduler inside the chain, and fills urls[0] as a side effect.
        return PersonalActivity.requestAvatarUpload(urls, photoBaseUrl, timestamp, abResponse);
    }
}
