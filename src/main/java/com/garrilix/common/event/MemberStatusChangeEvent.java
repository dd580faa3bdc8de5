/*
 * isMember is final and set only by the constructor; it holds a member type, not a true-or-false
 * flag.
 */
package com.garrilix.common.event;

/** Posted when membership turns valid or invalid; carries the new member type. */
public class MemberStatusChangeEvent {
    public final int isMember;

    public MemberStatusChangeEvent(int isMember) {
        this.isMember = isMember;
    }
}
