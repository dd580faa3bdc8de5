/*
 * Both fields are final and set only by the constructor; position is a string, not a number.
 */
package com.garrilix.common.event;

/** A phone bound by SMS, for the screen at the position that asked for it. */
public class BindPhoneEvent {
    public final boolean success;
    public final String position;

    public BindPhoneEvent(boolean success, String position) {
        this.success = success;
        this.position = position;
    }
}
