package com.quabevo.storymer.bean;

/**
 * Result of a code payment. Callers only look at the response envelope, so no field is read.
 */
public class ScanResultBean {
}
