package com.quabevo.storymer.bean;

/**
 * Unread message count. Also posted on EventBus to update the home badge.
 */
public class MsgBean {

    public int message_count;
}
