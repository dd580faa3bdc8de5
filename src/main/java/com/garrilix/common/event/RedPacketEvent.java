/*
 * show is final and set once, by the constructor.
 */
package com.garrilix.common.event;

/** Asks for the new-user red packet to be shown (true). */
public class RedPacketEvent {
    public final boolean show;

    public RedPacketEvent(boolean show) {
        this.show = show;
    }
}
