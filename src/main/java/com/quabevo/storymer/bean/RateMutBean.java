package com.quabevo.storymer.bean;

import java.util.List;

/**
 * A header row of the rate list, holding the rate groups it shows.
 */
public class RateMutBean {

    /**
     * View type of the header row; it must differ from the rate content row's type (1).
     */
    public static final int RATE_HEADER = 0;

    public List<DealRateBean.TType> data;
}
