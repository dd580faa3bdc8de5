/*
 * The only constructor takes both fields, so every item starts with a name and a description.
 */
package com.garrilix.common.bean.drama;

/** A card of the new-user guide. */
public class GuideBeanItem {
    public String name;
    public String desc;

    public GuideBeanItem(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }
}
