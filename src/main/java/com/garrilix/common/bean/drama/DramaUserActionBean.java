/*
 * compilation_info reuses DramaHomeItemBean, so it has the same count and lock fields as list
 * items.
 */
package com.garrilix.common.bean.drama;

/** A drama handed to the user, with its compilation info. */
public class DramaUserActionBean {
    public DramaHomeItemBean compilation_info;
}
