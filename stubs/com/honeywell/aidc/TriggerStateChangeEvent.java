/*
 * Stand-in for the Honeywell AIDC SDK (com.honeywell.aidc), no device behind it. Only the members
 * this project uses.
 */
package com.honeywell.aidc;

public class TriggerStateChangeEvent {

    private final boolean state;

    public TriggerStateChangeEvent(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
