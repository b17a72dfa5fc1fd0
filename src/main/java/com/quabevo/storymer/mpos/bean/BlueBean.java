package com.quabevo.storymer.mpos.bean;

/**
 * A Bluetooth device row; isSelected marks the single chosen device.
 */
public class BlueBean {

    public String name;
    public boolean isSelected;
}
