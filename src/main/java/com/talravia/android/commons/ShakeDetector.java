/*
 * Turns sensor readings into shake callbacks. Readings that arrive less than 70 ms after the last
 * accepted one are dropped. For each accepted reading, the distance between its three axis values
 * and those of the previous accepted reading is divided by the elapsed milliseconds and scaled
 * into a speed, and a speed of 6000 or more fires the listener. Registering with the SensorManager
 * is left to the caller, and unregister removes this listener.
 */
package com.talravia.android.commons;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    private SensorManager sensorManager;
    private OnShakeListener listener;

    private long lastTime;
    private float lastX;
    private float lastY;
    private float lastZ;

    public ShakeDetector(SensorManager sensorManager, OnShakeListener listener) {
        this.sensorManager = sensorManager;
        this.listener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long curtime = System.currentTimeMillis();
        long incremental = curtime - lastTime;
        if (incremental < 70) {
            return;
        }

        lastTime = curtime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float x1 = x - lastX;
        float y1 = y - lastY;
        float z1 = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Example: a change of length 4 over 70 ms gives 4 / 70 * 10000 ≈ 571, with no shake. A
        // change of 42 over 70 ms gives exactly 6000 and fires onShake.
        double speed = Math.sqrt(x1 * x1 + y1 * y1 + z1 * z1) / incremental * 10000.0;
        if (speed >= 6000) {
            listener.onShake();
        }
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public interface OnShakeListener {
        void onShake();
    }

}
