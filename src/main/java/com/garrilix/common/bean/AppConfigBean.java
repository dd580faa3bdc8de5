/*
 * A plain holder with public fields, only a few of which have getters. The nested classes group
 * the user flag, the short-play settings and the ad counts. short_play_config and ad_ctrl_config
 * start as empty objects, so a newly built bean can be read through them without null checks.
 */
package com.garrilix.common.bean;

/** The server's app config (the fields the app reads). */
public class AppConfigBean {
    public boolean rili_switch;
    public boolean dialog_bottom_ad_switch;
    public String web_login_url;
    public int auto_jump_time;
    /**
     * userData has no default and is null until set.
     */
    public UserData userData;
    public ShortPlayConfig short_play_config = new ShortPlayConfig();
    public AdCtrlConfig ad_ctrl_config = new AdCtrlConfig();

    public boolean isRili_switch() {
        return rili_switch;
    }

    public boolean isDialog_bottom_ad_switch() {
        return dialog_bottom_ad_switch;
    }

    public ShortPlayConfig getShort_play_config() {
        return short_play_config;
    }

    /**
     * isNew is a plain int, so an unset value reads 0.
     */
    public static class UserData {
        public int isNew;
    }

    public static class ShortPlayConfig {
        public int is_member;
        public int member_dialog_action_type;
        /**
         * These three price strings start empty rather than null, so their getters return a string
         * until something sets them; the other strings start null.
         */
        public String vip_min_price = "";
        public String miao_sha_price = "";
        public String member_discount_ratio = "";
        public String newpeople_dramaId;
        public String open_vip_video_h5;
        public String vip_protocol_url;
        public String vip_auto_renew_url;
        public int is_miao_sha;
        public int show_miaosha_interval;
        public int show_miaosha_day_max_num;
        public int show_miaosha_unlock_drama_num;
        public int show_miaosha_unlock_mkgg_num;
        public long advertising_free_display_time;

        public String getVip_min_price() {
            return vip_min_price;
        }

        public String getMiao_sha_price() {
            return miao_sha_price;
        }

        public String getMember_discount_ratio() {
            return member_discount_ratio;
        }

        public String getNewpeople_dramaId() {
            return newpeople_dramaId;
        }
    }

    public static class AdCtrlConfig {
        public int ad_count_cp;
        public int fufei_ad_count_cp;
        public int xsgg_is_show_interstitial;
    }
}
