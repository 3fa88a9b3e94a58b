/*
 * Wraps one shared Otto Bus. Its default constructor enforces the main thread for register,
 * unregister and post.
 */
package com.talravia.android.util;

import com.squareup.otto.Bus;

public final class BusHelper {

    private static final Bus bus = new Bus();

    public static <T> void post(T obj) {
        bus.post(obj);
    }

    public static <T> void unregister(T obj) {
        bus.unregister(obj);
    }

    public static <T> void register(T obj) {
        bus.register(obj);
    }
}
