/*
 * Bus event built with an int code, whose string value stays null until setValue is called.
 */
package com.talravia.android.bus.event;

public class StringEvent {
    private int code = 0;
    private String value;

    public StringEvent(int code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
