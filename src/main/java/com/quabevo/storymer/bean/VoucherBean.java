/*
 * Plain record of one voucher.
 */
package com.quabevo.storymer.bean;

public class VoucherBean {

    public String id;
    public String create_time;
    /**
     * status is an int, and status_name is separate text. The money fields total_money,
     * deduction_money and remain_money are Strings, so arithmetic needs parsing first.
     */
    public int status;
    public String number;
    public String type;
    public String transaction_number;
    public String terminal_sn;
    public String expiry_date;
    public String total_money;
    public String deduction_money;
    public String remain_money;
    public String type_name;
    public String status_name;
    public String explain;
}
