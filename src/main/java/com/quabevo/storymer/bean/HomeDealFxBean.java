package com.quabevo.storymer.bean;

import java.util.List;

/**
 * One page of income records: the date shown and the rows.
 */
public class HomeDealFxBean {

    public String date;
    public List<ListBean> list;

    /**
     * One income row; id opens its detail.
     */
    public static class ListBean {

        public String id;
        public String title;
        public String money;
        public String create_time;
        public String settlement_status;
    }
}
