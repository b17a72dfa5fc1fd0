package com.quabevo.storymer.bean;

/**
 * A created pay order; qrcode is the content drawn as the QR code.
 */
public class ScanCodeBean {

    public String qrcode;
}
