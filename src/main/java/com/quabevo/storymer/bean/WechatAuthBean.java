/*
 * Plain holder of a merchant number, a url and a content string.
 */
package com.quabevo.storymer.bean;

public class WechatAuthBean {

    public String third_merchant_no;
    public String url;
    public String content;
}
