package com.quabevo.storymer.bean;

/**
 * Help list and detail. Only the row type is read so far.
 */
public class ServiceHelpListBean {

    /**
     * One help entry; title is the text of its row.
     */
    public static class InfoBean {

        public String title;
    }
}
