/*
 * Holds merchant and product identifiers, content text, a tip flag and two ToastPpBean values,
 * with no logic of its own.
 */
package com.quabevo.storymer.bean;

public class InsuranceBean {

    public String merchant_id;
    public String merchant_number;
    public String merchant_name;
    public String nickname;
    public String brand_id;
    public String product_id;
    public String content;
    public String is_tip;
    public ToastPpBean ct;
    public ToastPpBean dq;
}
