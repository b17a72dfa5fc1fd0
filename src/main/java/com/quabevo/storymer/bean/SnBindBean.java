package com.quabevo.storymer.bean;

/**
 * Key data for a terminal. Callers only look at the response envelope, so no field is read.
 */
public class SnBindBean {
}
