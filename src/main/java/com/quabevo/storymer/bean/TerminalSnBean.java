/*
 * Plain record of one terminal linked to a merchant, with every field held as a String.
 */
package com.quabevo.storymer.bean;

public class TerminalSnBean {
    public String id;
    public String merchant_id;
    public String terminal_sn;
    public String terminal_model;
    public String bind_time;
    public String terminal_img;
    public String terminal_model_id;
}
