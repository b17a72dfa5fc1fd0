package com.quabevo.storymer.bean;

/**
 * One points message (type 3) of the message centre; is_read "1" when read.
 */
public class MsgJfBean {

    public String id;
    public String type;
    public String title;
    public String content;
    public String score;
    public String create_time;
    public String is_read;
}
