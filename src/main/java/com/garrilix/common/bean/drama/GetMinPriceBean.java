/*
 * All three are strings with no default, so unset ones read null.
 */
package com.garrilix.common.bean.drama;

/** The lowest membership price, the flash-sale price and the member discount. */
public class GetMinPriceBean {
    public String min_price;
    public String miao_sha_price;
    public String member_discount_ratio;
}
