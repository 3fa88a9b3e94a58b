/*
 * Forwards a click to the given splash PageChangeListener's enterLogin, so the last guide page's
 * login button reuses that listener's navigation.
 */
package com.talravia.android.accounts;

import android.view.View;

final class EnterLoginClickListener implements View.OnClickListener {
    private final SplashActivity.PageChangeListener pageListener;

    private EnterLoginClickListener(SplashActivity.PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    public static View.OnClickListener create(SplashActivity.PageChangeListener pageListener) {
        return new EnterLoginClickListener(pageListener);
    }

    @Override
    public void onClick(View v) {
        this.pageListener.enterLogin(v);
    }
}
