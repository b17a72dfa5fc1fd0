package com.quabevo.storymer.bean;

import java.util.List;

/**
 * One page of settlements: the date shown, the totals, and the rows.
 */
public class HomeDealJsBean {

    public String date;
    public String settle_money;
    public String settle_number;
    public List<ListBean> list;

    /**
     * One settlement row (time, amount, status, way); id opens its detail.
     */
    public static class ListBean {

        public String id;
        public String create_time;
        public String settlement_money;
        public String settlement_status;
        public String settlement_type;
    }
}
