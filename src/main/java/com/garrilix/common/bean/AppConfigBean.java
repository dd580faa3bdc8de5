package com.garrilix.common.bean;

/** The server's app config. */
public class AppConfigBean {
    private boolean rili_switch;
    private boolean dialog_bottom_ad_switch;

    public boolean isRili_switch() {
        return rili_switch;
    }

    public void setRili_switch(boolean rili_switch) {
        this.rili_switch = rili_switch;
    }

    public boolean isDialog_bottom_ad_switch() {
        return dialog_bottom_ad_switch;
    }

    public void setDialog_bottom_ad_switch(boolean dialog_bottom_ad_switch) {
        this.dialog_bottom_ad_switch = dialog_bottom_ad_switch;
    }
}
