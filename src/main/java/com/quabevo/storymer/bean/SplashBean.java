package com.quabevo.storymer.bean;

/**
 * Start-up data; app_start_page is the url of the start page image. The whole bean is cached as
 * JSON, so a rename here loses the cached image until the next response.
 */
public class SplashBean {

    public String app_start_page;
}
