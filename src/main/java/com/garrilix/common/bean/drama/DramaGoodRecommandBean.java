/*
 * data_rs has no default, so it is null until filled.
 */
package com.garrilix.common.bean.drama;

import java.util.List;

/** The recommended dramas. */
public class DramaGoodRecommandBean {
    public List<DramaHomeItemBean> data_rs;
}
