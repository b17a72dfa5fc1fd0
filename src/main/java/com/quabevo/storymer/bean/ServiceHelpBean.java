package com.quabevo.storymer.bean;

/**
 * One help category; id is passed on to the help list.
 */
public class ServiceHelpBean {

    public String id;
    public String name;
}
