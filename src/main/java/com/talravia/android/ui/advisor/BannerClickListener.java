/*
 * Holds a BannerActivity in a final field and sends every click on the view it is set on to that
 * activity's toolbar-back handler, passing the clicked view along.
 */
package com.talravia.android.ui.advisor;

import android.view.View;

/**
 * Forwards clicks to {@link BannerActivity#onToolbarBack(View)}.
 */
final class BannerClickListener implements View.OnClickListener {

    private final BannerActivity activity;

    private BannerClickListener(BannerActivity handler) {
        activity = handler;
    }

    /**
     * The factory is the only way to build one; the result is typed as the plain listener
     * interface.
     */
    public static View.OnClickListener create(BannerActivity handler) {
        return new BannerClickListener(handler);
    }

    @Override
    public void onClick(View view) {
        activity.onToolbarBack(view);
    }

}
