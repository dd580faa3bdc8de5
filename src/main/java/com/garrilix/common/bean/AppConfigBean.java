package com.garrilix.common.bean;

/** The server's app config. */
public class AppConfigBean {
    private boolean rili_switch;

    public boolean isRili_switch() {
        return rili_switch;
    }

    public void setRili_switch(boolean rili_switch) {
        this.rili_switch = rili_switch;
    }
}
