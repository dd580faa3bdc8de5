/*
 * isMember is final and is read through is_member; consumed starts false, and consume sets it true
 * with no way back.
 */
package com.garrilix.common.event;

/** A membership was paid for; carries the new member type. */
public class VipPaySuccessEvent {
    private final int isMember;
    private boolean consumed;

    public VipPaySuccessEvent(int isMember) {
        this.isMember = isMember;
    }

    public int is_member() {
        return isMember;
    }

    /** Marks the event handled. */
    public void consume() {
        consumed = true;
    }
}
