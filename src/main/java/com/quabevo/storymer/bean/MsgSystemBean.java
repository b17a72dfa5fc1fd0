package com.quabevo.storymer.bean;

/**
 * Only named as a response type in ApiService; no screen reads a field of it yet.
 */
public class MsgSystemBean {
}
