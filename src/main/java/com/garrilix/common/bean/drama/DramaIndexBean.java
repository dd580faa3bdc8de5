/*
 * is_member is a plain int, so an unset value reads as no membership.
 */
package com.garrilix.common.bean.drama;

/** The feed's user state: the member type (0: none). */
public class DramaIndexBean {
    public int is_member;
}
