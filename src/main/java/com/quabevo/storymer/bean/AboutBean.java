package com.quabevo.storymer.bean;

/**
 * The "about us" page: path is the url opened in the web page.
 */
public class AboutBean {

    public String path;
}
