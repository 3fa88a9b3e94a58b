// Stand-in for the wkvideoplayer video player (not served): only the members the app calls, written from its callers.
package com.android.tedcoder.wkvideoplayer.dlna.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for wkvideoplayer (com.android.tedcoder.wkvideoplayer, "SuperVideoPlayer"; not served here):
 * the service that searches the network for DLNA devices while it runs. The stand-in searches
 * nothing; it only runs between start and stop.
 */
public class DLNAService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
