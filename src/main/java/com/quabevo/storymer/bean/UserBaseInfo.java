/*
 * Wraps up to three UserInfoBean records, in MPOS, CTPOS and DQPOS, beside shared URLs and a phone
 * string. Any of the three stays null until something sets it.
 */
package com.quabevo.storymer.bean;

public class UserBaseInfo {

    public UserInfoBean MPOS;
    public UserInfoBean CTPOS;
    public UserInfoBean DQPOS;
    public String company_merchant_net_url;
    public String company_merchant_net_supply_url;
    public String person_merchant_net_url;
    public String person_merchant_net_supply_url;
    public String merchant_net_img_supply_url;
    public String phone;
    public String is_update_mer_name;

}
