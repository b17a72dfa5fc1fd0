package com.quabevo.storymer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Passed between the register and forget-password steps as the Parcelable extra "register": the
 * phone and the SMS code that step one checked.
 */
public class RegisterBean implements Parcelable {

    public String phone;
    public String code;

    public RegisterBean() {
    }

    protected RegisterBean(Parcel in) {
        phone = in.readString();
        code = in.readString();
    }

    public static final Creator<RegisterBean> CREATOR = new Creator<RegisterBean>() {
        @Override
        public RegisterBean createFromParcel(Parcel in) {
            return new RegisterBean(in);
        }

        @Override
        public RegisterBean[] newArray(int size) {
            return new RegisterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(code);
    }
}
