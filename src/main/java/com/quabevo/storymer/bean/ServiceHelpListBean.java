package com.quabevo.storymer.bean;

import java.util.List;

/**
 * Help list and detail: a category (id, name) with its articles; info is the article asked for by
 * help_id (the detail screen).
 */
public class ServiceHelpListBean {

    public String id;
    public String name;
    public List<InfoBean> list;
    public InfoBean info;

    /**
     * One help entry; title is the text of its row, content the article.
     */
    public static class InfoBean {

        public String id;
        public String title;
        public String content;
        public String create_time;
    }
}
