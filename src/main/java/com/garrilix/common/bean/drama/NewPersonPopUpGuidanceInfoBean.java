/*
 * Public fields only; ding_yue_list holds one DingYue object, not a list, and that object's
 * tan_two gives the title and text of the rules. The int fields read 0 and the strings null when
 * unset. min_price here is kept apart from the DingYue's vip_money.
 */
package com.garrilix.common.bean.drama;

/** The membership offer shown to new users: the subscription, its copy, and whether login is needed first. */
public class NewPersonPopUpGuidanceInfoBean {
    public DingYue ding_yue_list;
    public int is_need_login;
    public int is_login;
    public String min_price;
    public String name;
    public String bottom_copy;

    /** The subscription: what it costs and how it is paid; is_tan_chuang 1 shows its rules (tan_two) first. */
    public static class DingYue {
        public String member_type;
        public String vip_money;
        public int action_type;
        public int is_agreement;
        public int is_tan_chuang;
        public TanTwo tan_two;
    }

    public static class TanTwo {
        public String title;
        public String text;
    }
}
