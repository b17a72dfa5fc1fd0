/*
 * Flat record of one user's account, merchant and display settings, with no behaviour of its own.
 */
package com.quabevo.storymer.bean;

public class UserInfoBean {

    public String merchant_id;
    public String terminal_id;
    public String product_id;
    public String merchant_net_id;
    public String phone;
    public String name;
    public String nickname;
    public String avatar;
    public String channel_id;
    public String brand_id;
    public String insure_is_open;
    public String is_open_ts;
    public String is_bind;
    public String link_person;
    public String link_phone;
    public String id_card;
    public String merchant_type;
    public String merchant_number;
    /**
     * Held as text, so it must be parsed before any numeric comparison.
     */
    public String max_terminal_num;
    public String is_supply;
    public String supply_status;
    public String settle_wallet_ts_self;
    public String merchant_insure_power;
    public String settle_wallet_ts_is_open;
    public String is_hunionpay_ts;
    /**
     * These four flags are ints, unlike String flags such as is_open_ts, so an unset one reads as
     * 0 rather than null.
     */
    public int is_wechat_transaction;
    public int is_alipay_transaction;
    public int is_unionpay_transaction;
    public int is_double_free;
    public String is_show_img;
    public String is_show_text;
    public String show_wx;
    public String show_text;
    public String show_activity;
    public String auth_status;
    public String auth_url;
    public String merchant_net_url;
    public String show_link_person;
    public String supply_text;
    public String show_img_text;


}
