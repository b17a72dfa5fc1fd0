/*
 * Gathers the details of a bank card and its holder as public strings: contact and location
 * fields, card and account numbers, bank names and codes, and photo fields paired with _show
 * variants. It also holds license details and show_ variants of phone, account and holder. It is
 * Serializable and every field is a String, so the whole object can be serialized without needing
 * other classes.
 */
package com.quabevo.storymer.bean;

import java.io.Serializable;

public class DebtBankInitBean implements Serializable {

    public String code;
    public String phone;
    public String location;
    public String settle_type;
    public String id;
    public String period;
    public String cvvtwo;
    public String link_person;
    public String link_bank_account;
    public String is_discern;
    public String bank_province;
    public String bank_city;
    public String bank_district;
    public String bank_detail;
    public String show_text;
    public String is_send_card;
    public String change_cardno;
    public String is_yt;


    public String bank_account_name;
    public String bank_account;
    public String bank_name;
    public String bank_head_office;
    public String short_name;
    public String card_type;
    public String bank_logo;
    public String bank_link_no;
    public String clearing_bank_account_type;

    public String bank_card_positive_photo_show;
    public String bank_card_positive_photo;
    public String bank_license_photo;
    public String bank_license_photo_show;

    public String license_name;
    public String contact_name;
    public String license_no;

    public String show_phone;

    public String show_contact_phone;
    public String show_bank_account;

    public String show_link_person;
}
