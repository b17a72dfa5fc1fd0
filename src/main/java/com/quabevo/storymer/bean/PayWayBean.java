package com.quabevo.storymer.bean;

/**
 * A payment way row built by the app (not parsed): payType is sent as pay_type, res is the icon
 * drawable and isSelected marks the single chosen row.
 */
public class PayWayBean {

    public String payType;
    public String name;
    public int res;
    public boolean isSelected;

    public PayWayBean(String payType, String name, int res, boolean isSelected) {
        this.payType = payType;
        this.name = name;
        this.res = res;
        this.isSelected = isSelected;
    }
}
