package com.quabevo.storymer.bean;

/**
 * Bank card OCR result. All fields are Strings and are null when the card side has no such text.
 */
public class OcrBean {

    public String bank_card_number;
    public String bank_name;
    public String valid_date;
}
