/*
 * Immutable: the constructor sets all three values once and the class has only getters, so an
 * instance can be passed around and reused unchanged.
 */
package com.garrilix.common.bean;

/** Where a bottom ad goes: whether in a dialog, the module it is reported under, and the ad slot id. */
public class BottomADParam {
    private final boolean isDialog;
    private final String module_type;
    private final String did;

    public BottomADParam(boolean isDialog, String module_type, String did) {
        this.isDialog = isDialog;
        this.module_type = module_type;
        this.did = did;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public String getModule_type() {
        return module_type;
    }

    public String getDid() {
        return did;
    }
}
