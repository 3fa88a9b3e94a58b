/*
 * Bus event carrying one on/off flag, readable through the public field or the getter.
 */
package com.talravia.android.bus.event;

public class ToggleEvent {

    public boolean enabled = false;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
