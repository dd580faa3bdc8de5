/*
 * remind is final and set once, by the constructor.
 */
package com.garrilix.common.event;

/** Asks for the daily reminder to be set (true) or cleared (false). */
public class RemindEvent {
    public final boolean remind;

    public RemindEvent(boolean remind) {
        this.remind = remind;
    }
}
