package com.talravia.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Provide the same functionality as {@link android.os.CountDownTimer} but will not stop after device sleeps.
 * The timer records its progress with the help of system clock and SharedPreferences.
 */
public abstract class PersistentCountDownTimer {

    /**
     * All values are in milliseconds.
     */
    private final long totalDuration;
    private final long countDownInterval;
    private boolean cancelled = false;

    private final String prefsKey;
    private final SharedPreferences prefs;

    /*
    * The --system-- time (in future) when the timer will end
    */
    private long stopTime;

    // handles counting down
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            // Ticks hold the timer's lock, the same one cancel, start and resume take, so a
            // cancelled flag set by them is seen here.
            synchronized (PersistentCountDownTimer.this) {
                if (cancelled) {
                    return;
                }

                // elapsedRealtime keeps counting through deep sleep, which is why ticks line up
                // after the device wakes. It restarts at boot, so stored stop times are only
                // meaningful until a reboot.
                final long m = SystemClock.elapsedRealtime();
                final long millisLeft = stopTime - m;

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) {
                        // Example: with a 1000 ms interval and an onTick that took 2500 ms, delay
                        // starts at -1500 and becomes 500, so the skipped ticks are dropped.
                        delay += countDownInterval;
                    }

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    /**
     * @param context         Context used to open the timer's SharedPreferences
     * @param timerName       No duplicated name
     * @param millisInFuture  The number of millis in the future from the call
     *                        to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                        is called
     * @param countDownIntern The interval between {@link #onTick(long)} callbacks
     */
    public PersistentCountDownTimer(Context context, String timerName, long millisInFuture,
                                    long countDownIntern) {
        this.totalDuration = millisInFuture;
        this.countDownInterval = countDownIntern;

        // Timers sharing a name share the same preferences file and stored stop time.
        this.prefsKey = "history" + timerName;
        this.prefs = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
    }

    /**
     * Called when the timer starts or resumes. After the app shuts down, the timer may continue
     * counting, so onStart() might be invoked multiple times.
     */
    public void onStart() {

    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * Restore. If timer dies for whatever reason, it can be restored
     * from the previous state.
     */
    public void restore() {
        // The countdown resumes only if the saved stop time is still ahead. Otherwise nothing is
        // scheduled, and stopTime keeps the stored value, or 0 if none was saved.
        stopTime = prefs.getLong("stopTimeInFuture", 0L);
        if (stopTime > SystemClock.elapsedRealtime()) {
            resume();
        }
    }

    public void pause() {
        // The stop time is saved before cancelling. apply writes to disk asynchronously.
        prefs.edit().putLong("stopTimeInFuture", stopTime).apply();
        cancel();
    }

    public boolean isFinished() {
        // A cancelled timer never reports finished, even after its stop time has passed.
        return !cancelled && (stopTime - SystemClock.elapsedRealtime()) <= 0L;
    }

    /**
     * Cancel the timer and call {@link #onFinish()} if needed.
     */
    public void dispose() {
        // onFinish fires here only if the timer was not cancelled and its time is up.
        if (isFinished()) {
            onFinish();
        }
        cancel();
    }

    public final synchronized void cancel() {
        cancelled = true;
        // Every tick uses message code 1, so this removes the pending tick.
        handler.removeMessages(1);
    }

    /**
     * Start the countdown.
     */
    public final synchronized PersistentCountDownTimer start() {
        cancelled = false;
        // A non-positive duration finishes at once, without onStart and without any ticks.
        if (totalDuration <= 0) {
            onFinish();
        } else {
            onStart();
            // start ignores any saved stop time and always runs the full duration.
            stopTime = SystemClock.elapsedRealtime() + totalDuration;
            // The first message is handled right away and ticks immediately if at least one
            // interval remains.
            handler.sendMessage(handler.obtainMessage(1));
        }
        return this;
    }

    public final synchronized PersistentCountDownTimer resume() {
        cancelled = false;
        if (totalDuration <= 0) {
            onFinish();
        } else {
            onStart();
            long stopTimeInFuture = prefs.getLong("stopTimeInFuture", 0L);
            if (stopTimeInFuture - SystemClock.elapsedRealtime() > 0L) {
                // The saved stop time is capped at one full duration from now. Example: with total
                // 60000 and a save 90000 ms ahead, 60000 ms remain. A saved time already passed
                // restarts the full duration.
                stopTime = Math.min(stopTimeInFuture, SystemClock.elapsedRealtime() +
                        totalDuration);
            } else {
                stopTime = SystemClock.elapsedRealtime() + totalDuration;
            }
            handler.sendMessage(handler.obtainMessage(1));
        }
        return this;
    }
}
