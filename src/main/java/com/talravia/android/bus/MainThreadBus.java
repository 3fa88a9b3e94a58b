/*
 * Otto event bus kept as a single shared instance, where every post is delivered on the Android
 * main thread: a call already on the main looper posts directly, and any other thread queues the
 * post through a Handler bound to the main looper.
 */
package com.talravia.android.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {

    private static MainThreadBus instance = new MainThreadBus();

    public static Bus getInstance() {
        return instance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadBus() {
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.post(event);
                }
            });
        }
    }

}
