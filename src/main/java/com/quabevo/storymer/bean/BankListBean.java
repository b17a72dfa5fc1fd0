/*
 * Carries one bank account entry and lets Android pass it between components as a Parcelable. The
 * Parcel constructor reads values by position, so it must follow exactly the order used in
 * writeToParcel. CREATOR is how the platform rebuilds instances, and it is the only way to build
 * one here because the constructor takes a Parcel.
 */
package com.quabevo.storymer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankListBean implements Parcelable {

    public String id;
    public String bank_account_name;
    public String bank_account;
    public String icon;
    public String show_bank_account;
    public String card_type;
    public String show_phone;
    public String show_link_person;
    /**
     * Because this field is a nullable Boolean, it is parceled as a three-state byte instead of a
     * boolean.
     */
    public Boolean isSelected;

    protected BankListBean(Parcel in) {
        id = in.readString();
        bank_account_name = in.readString();
        bank_account = in.readString();
        icon = in.readString();
        show_bank_account = in.readString();
        card_type = in.readString();
        // Reading 0 gives null, 1 gives true, and any other byte gives false. For example, false
        // is written as 2, and 2 == 1 evaluates to false.
        byte tmpIsSelected = in.readByte();
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
        show_phone = in.readString();
        show_link_person = in.readString();
    }

    public static final Creator<BankListBean> CREATOR = new Creator<BankListBean>() {
        @Override
        public BankListBean createFromParcel(Parcel in) {
            return new BankListBean(in);
        }

        @Override
        public BankListBean[] newArray(int size) {
            return new BankListBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bank_account_name);
        dest.writeString(bank_account);
        dest.writeString(icon);
        dest.writeString(show_bank_account);
        dest.writeString(card_type);
        // Writes null as 0, true as 1 and false as 2, matching the decoding in the constructor and
        // placed between card_type and show_phone on both sides.
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
        dest.writeString(show_phone);
        dest.writeString(show_link_person);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
