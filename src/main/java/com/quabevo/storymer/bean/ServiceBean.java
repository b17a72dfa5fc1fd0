package com.quabevo.storymer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Service centre data: the help topics, a parent entry and the customer-service hotline.
 */
public class ServiceBean {

    public List<HelpBean> help;
    public ParentBean parent;
    public ServiceKfBean service;

    /**
     * One help topic; id is passed on to the help list.
     */
    public static class HelpBean {

        public String id;
        public String name;
    }

    /**
     * Kept by the service screen but not read; no field is known.
     */
    public static class ParentBean {
    }

    /**
     * The hotline. Serializable because it is passed to the help page as the extra "data".
     */
    public static class ServiceKfBean implements Serializable {

        public String phone;
        public String time;
    }
}
