/*
 * Groups transactions under a date with a count and a total amount. Each entry is a ListBean of
 * terminal, amount, status and time strings.
 */
package com.quabevo.storymer.bean;

import java.util.List;

public class HomeDealJyBean {

    public String date;
    public String number;
    public String transaction_money;
    public List<ListBean> list;


    /**
     * ListBean is an inner class, not a static one, so creating it with plain new needs an
     * enclosing HomeDealJyBean instance.
     */
    public class ListBean {

        public String id;
        public String terminal_sn;
        public String transaction_money;
        public String transaction_num;
        public String transaction_status;
        public String transaction_type;
        public String is_activate;
        public String is_repeat_sign;
        public String create_time;
        public String date;
        public String repeat_sign_text;

    }
}
