/*
 * Holds strings for a product, a response code and message, an account, quick-pay values, a
 * merchant and an order, plus a nullable isSelected flag. It has no logic.
 */
package com.quabevo.storymer.bean;

public class BjPayBean {

    public String id;
    public String product_id;
    public String product_name;
    public String resp_code;
    public String resp_msg;
    public String bank_account;
    public String quickpay_day_up;
    public String quickpay_single_up;
    public String quickpay_single_down;
    public String merchant_name;
    public String merchant_net_id;
    public String order_id;
    public String quick_pay_status;
    public Boolean isSelected;
}
