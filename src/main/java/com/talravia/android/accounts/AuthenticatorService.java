package com.talravia.android.accounts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system AccountManager the app's AccountAuthenticator.
 */
public class AuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AccountAuthenticator(this).getIBinder();
    }
}
