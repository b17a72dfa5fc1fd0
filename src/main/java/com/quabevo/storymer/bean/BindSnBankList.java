package com.quabevo.storymer.bean;

/**
 * One settlement card offered for choice. isSelect is set by the app, not by the server.
 */
public class BindSnBankList {

    public String bankName;
    public String bankAccount;
    public boolean isSelect;
}
