package com.quabevo.storymer.bean;

/**
 * The message switches: "1" on, "0" off, per kind.
 */
public class MsgManagerBean {

    public String system;
    public String income;
    public String score;
}
