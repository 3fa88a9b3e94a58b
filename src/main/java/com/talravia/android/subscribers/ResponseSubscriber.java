package com.talravia.android.subscribers;

import com.talravia.android.util.LogTags;

import rx.Subscriber;

/**
 * Subscriber with no-op defaults, so callers override only the callbacks they need. Errors are
 * only logged; screens that must react to them override onError.
 */
public class ResponseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = LogTags.tagForClass(ResponseSubscriber.class);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogTags.log(TAG, String.valueOf(e));
    }

    @Override
    public void onNext(T t) {
    }
}
