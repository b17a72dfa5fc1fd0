/*
 * Groups two blocks of account data: general info in InfoBean and settlement details in
 * SettlementBean. Each is a plain set of public String fields with no logic or validation.
 * Flag-style fields such as is_open_ts are kept as text, so callers compare strings rather than
 * booleans.
 */
package com.quabevo.storymer.bean;

public class MyInfoBean {

    public InfoBean info;
    public SettlementBean settlement;

    /**
     * A non-static inner class, so creating an InfoBean in Java code needs an enclosing
     * MyInfoBean, as in outer.new InfoBean().
     */
    public class InfoBean {

        public String terminal_id;
        public String product_id;
        public String merchant_net_id;
        public String audit_status;
        public String audit_modify_url;
        public String name;
        public String nickname;
        public String avatar;
        public String mcc_name;
        public String short_name;
        public String location;
        public String link_person;
        public String link_phone;
        public String contact_name;
        public String id_card;
        public String merchant_type;
        public String merchant_number;
        public String license_name;
        public String license_no;
        public String is_bind;
        public String channel_status;
        public String channel_id;
        public String front_door_photo;
        public String is_wechat_transaction;
        public String is_alipay_transaction;
        public String is_double_free;
        public String is_open_ts;
        public String show_img_status;
        public String show_img_text;
        public String show_bank_type;
        public String show_link_phone;
        public String show_link_person;
        public String show_contact_phone;
        public String show_id_card;
    }

    public class SettlementBean {

        public String payee_name;
        public String bank_account_name;
        public String bank_account;
        public String bank_detail;
        public String settlement_period;
        public String show_bank_type;
        /**
         * show_bank_type and is_open_ts appear in both nested beans as separate fields, and
         * nothing here keeps the two copies equal.
         */
        public String is_open_ts;
        public String is_hunionpay_ts;
        public String ts_settle_change_power;
        public String show_bank_account;
        public String ts_settle_type;
        public String error_msg;
    }
}
