/*
 * Holds one row of a list that mixes row kinds. The row is tagged by type, and each constructor
 * fills only the fields that its kind uses.
 */
package com.quabevo.storymer.bean;

import java.util.List;

public class CommonBean {
    public static int COMMON_DEFAULT = 0;
    public static int COMMON_HEADER = 1;
    public static int COMMON_CONTENT = 2;
    public static int COMMON_CONTENT_BOTTOM = 3;

    /**
     * The no-argument constructor leaves this at 0, which equals COMMON_DEFAULT.
     */
    public int type;
    public String name;
    public String desc;
    public String descHint;
    public String order_no;
    public String auth_url;
    public List<KeyValueBean> list;

    public CommonBean() {
    }

    public CommonBean(int type, String name, String desc) {
        this.type = type;
        this.name = name;
        this.desc = desc;
    }

    /**
     * Sets only descHint, so name, desc and list stay null for rows built this way.
     */
    public CommonBean(int type, String descHint) {
        this.type = type;
        this.descHint = descHint;
    }

    public CommonBean(int type, List<KeyValueBean> list) {
        this.type = type;
        this.list = list;
    }

}
