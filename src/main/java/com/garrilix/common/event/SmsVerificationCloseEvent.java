/*
 * closed is final and set once, by the constructor.
 */
package com.garrilix.common.event;

/** The SMS binding page was left. */
public class SmsVerificationCloseEvent {
    public final boolean closed;

    public SmsVerificationCloseEvent(boolean closed) {
        this.closed = closed;
    }
}
