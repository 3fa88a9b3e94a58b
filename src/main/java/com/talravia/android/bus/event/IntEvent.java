/*
 * Bus event carrying one int, set once by the constructor and only read afterwards.
 */
package com.talravia.android.bus.event;

public class IntEvent {

    private int value = 0;

    public IntEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
