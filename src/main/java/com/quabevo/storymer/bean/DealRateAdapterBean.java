package com.quabevo.storymer.bean;

/**
 * A rate row of the deal-rate list; the row is drawn from typeContent.
 */
public class DealRateAdapterBean {

    public DealRateBean.TypeContent typeContent;
}
