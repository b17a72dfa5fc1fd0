package com.quabevo.storymer.bean;

/**
 * The init data as the card-swipe amount screen reads it: member_level and the grade list.
 */
public class SlotCardBean extends MineRateBean {
}
