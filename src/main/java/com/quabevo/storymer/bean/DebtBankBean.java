/*
 * Carries one bank entry made of an id, a code, an int status, a bank name and a link number, and
 * is Parcelable. The Parcel constructor reads the five values in the order writeToParcel writes
 * them, and CREATOR rebuilds instances from a parcel. The public no-argument constructor leaves
 * the strings null and status 0.
 */
package com.quabevo.storymer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DebtBankBean implements Parcelable {

    public String id;
    public String code;
    public int status;
    public String bank_name;
    public String bank_link_no;

    public DebtBankBean() {
    }

    protected DebtBankBean(Parcel in) {
        id = in.readString();
        code = in.readString();
        status = in.readInt();
        bank_name = in.readString();
        bank_link_no = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(code);
        dest.writeInt(status);
        dest.writeString(bank_name);
        dest.writeString(bank_link_no);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DebtBankBean> CREATOR = new Creator<DebtBankBean>() {
        @Override
        public DebtBankBean createFromParcel(Parcel in) {
            return new DebtBankBean(in);
        }

        @Override
        public DebtBankBean[] newArray(int size) {
            return new DebtBankBean[size];
        }
    };
}
