/*
 * Forwards a click to the given splash PageChangeListener's enterApp, so the last guide page's
 * enter-app button reuses that listener's navigation.
 */
package com.talravia.android.accounts;

import android.view.View;

final class EnterAppClickListener implements View.OnClickListener {
    private final SplashActivity.PageChangeListener pageListener;

    private EnterAppClickListener(SplashActivity.PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    public static View.OnClickListener create(SplashActivity.PageChangeListener pageListener) {
        return new EnterAppClickListener(pageListener);
    }

    @Override
    public void onClick(View v) {
        this.pageListener.enterApp(v);
    }
}
