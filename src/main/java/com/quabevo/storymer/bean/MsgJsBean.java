package com.quabevo.storymer.bean;

/**
 * One income message (type 2) of the message centre; is_read "1" when read.
 */
public class MsgJsBean {

    public String id;
    public String type;
    public String title;
    public String content;
    public String money;
    public String create_time;
    public String is_read;
}
