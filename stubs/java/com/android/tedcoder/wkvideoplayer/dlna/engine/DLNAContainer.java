// Stand-in for the wkvideoplayer video player (not served): only the members the app calls, written from its callers.
package com.android.tedcoder.wkvideoplayer.dlna.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for wkvideoplayer (com.android.tedcoder.wkvideoplayer, "SuperVideoPlayer"; not served here):
 * the DLNA devices found on the network, by name. The stand-in searches for none, so the list only
 * ever holds what was there before {@link #clear()}.
 */
public class DLNAContainer {

    private static final DLNAContainer instance = new DLNAContainer();

    private final List<String> devices = new ArrayList<>();

    public static DLNAContainer getInstance() {
        return instance;
    }

    public synchronized void clear() {
        devices.clear();
    }
}
