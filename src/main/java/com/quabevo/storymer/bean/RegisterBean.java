package com.quabevo.storymer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Passed between the register and forget-password steps as the Parcelable extra "register". No
 * step reads a field of it yet, so the parcel is empty.
 */
public class RegisterBean implements Parcelable {

    public RegisterBean() {
    }

    protected RegisterBean(Parcel in) {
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
    }
}
