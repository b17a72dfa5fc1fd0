/*
 * Holds four name-and-path string pairs for the user, privacy, insurance and bank card agreements,
 * with no logic.
 */
package com.quabevo.storymer.bean;

public class AgreementBean {

    public String user_agreement_name;
    public String user_agreement_path;
    public String privacy_agreement_name;
    public String privacy_agreement_path;
    public String insure_agreement_name;
    public String insure_agreement_path;
    public String bank_card_name;
    public String bank_card_path;
}
