package com.quabevo.storymer.bean;

import java.util.List;

/**
 * The member grades: the merchant's own level and the list of grades with their rates.
 */
public class MineRateBean {

    public String member_level;
    public List<RateBean> list;

    /**
     * One grade. credit_rate is a percent and service_money a flat amount, both as decimal
     * strings. isCurrentGrade is set by the app when level equals member_level.
     */
    public static class RateBean {

        public String level;
        public String name;
        public String image;
        public String credit_rate;
        public String service_money;
        public boolean isCurrentGrade;
    }
}
