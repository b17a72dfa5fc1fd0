package com.quabevo.storymer.bean;

/**
 * One system message (type 1) of the message centre; is_read "1" when read.
 */
public class MsgSystemBean {

    public String id;
    public String type;
    public String title;
    public String content;
    public String create_time;
    public String is_read;
}
