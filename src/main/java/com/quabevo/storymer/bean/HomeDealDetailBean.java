/*
 * Holds the amounts and statuses of one transaction and its settlement, a file URL and a list of
 * KeyValueBean rows. Serializing it also serializes that list, which works only if KeyValueBean is
 * serializable.
 */
package com.quabevo.storymer.bean;

import java.io.Serializable;
import java.util.List;

public class HomeDealDetailBean implements Serializable {

    public String money;
    public String transaction_money;
    public String settlement_status;
    public String settlement_money;
    public String transaction_status;
    public String is_repeat_sign;
    public String file_url;
    public List<KeyValueBean> list;


}
