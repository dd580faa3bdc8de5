/*
 * Getters only, so reflection fills it; version_code and is_force read 0, and the strings null,
 * when the data lacks them.
 */
package com.garrilix.common.bean;

/** The latest app version the server offers. */
public class UpdateInfoBean {
    private int version_code;
    private String versionname;
    private String message;
    private String url;
    private int is_force;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public int getIs_force() {
        return is_force;
    }
}
