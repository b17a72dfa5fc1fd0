/*
 * Holds one record's money, card, time, type, total and status values as public strings.
 */
package com.quabevo.storymer.bean;

public class CashRecordBean {

    public String money;

    public String settlement_card;
    public String create_time;
    public String type;
    public String settlement_total_money;
    public String status;
    public String status_show;
}
