package com.quabevo.storymer.bean;

import java.util.List;

/**
 * Sent with a failed terminal bind when the id card has several settlement cards: the id card and
 * the cards to choose from.
 */
public class BindSnModel {

    public String id_card;
    public List<BindSnBankList> list;

    public String getId_card() {
        return id_card;
    }

    public List<BindSnBankList> getList() {
        return list;
    }
}
