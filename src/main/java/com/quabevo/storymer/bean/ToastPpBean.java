/*
 * Plain holder of a content string plus product and merchant ids.
 */
package com.quabevo.storymer.bean;

public class ToastPpBean {

    public String content;
    public String productId;
    public String merchant_id;
}
