/*
 * Holds one labelled row of data (a key, a value, optional styling fields and an optional click
 * callback) and lets Android pass it between components as a Parcelable. Constructors fill subsets
 * of the fields. writeToParcel and the Parcel constructor move the rest field by field in one
 * fixed order, and CREATOR is the hook Android uses to rebuild an instance. Fields are public and
 * mutable, so callers set directly any field a constructor does not cover.
 */
package com.quabevo.storymer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class KeyValueBean implements Parcelable {

    public String key;
    public String value;
    public String title;
    public String name;
    public String id;
    public int v_size;
    public String v_colour;
    /**
     * Not written to the Parcel, so a bean rebuilt through CREATOR always has a null listener,
     * even though OnclickListener extends Serializable.
     */
    public OnclickListener mOnclickListener;
    public String data;
    public String color;
    public String isEnabled;
    public String isSelected;
    public int status;
    /**
     * Stays 0 for every constructor except the Parcel one, which overwrites it with the stored
     * int.
     */
    public int type = 0;
    public boolean isHasRaw;
    public String k_colour;

    public interface OnclickListener extends Serializable {

        void onClick();

        void onLongClick();

    }

    public String merchant_id;
    public boolean isSelect;

    public KeyValueBean() {
    }

    public KeyValueBean(String key) {
        this.key = key;
    }

    public KeyValueBean(String key, String value, String v_colour, String data, OnclickListener mOnclickListener) {
        this.key = key;
        this.value = value;
        this.v_colour = v_colour;
        this.data = data;
        this.mOnclickListener = mOnclickListener;
    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValueBean(String key, String value, String v_colour,boolean isHasRaw, OnclickListener mOnclickListener) {
        this.key = key;
        this.value = value;
        this.v_colour = v_colour;
        this.isHasRaw = isHasRaw;
        this.mOnclickListener = mOnclickListener;
    }

    public KeyValueBean(String key, String value, String v_colour, OnclickListener mOnclickListener) {
        this.key = key;
        this.value = value;
        this.v_colour = v_colour;
        this.mOnclickListener = mOnclickListener;
    }

    public KeyValueBean(String key, String value, String v_colour) {
        this.key = key;
        this.value = value;
        this.v_colour = v_colour;
    }

    public KeyValueBean(String key, String value, int v_size, String v_colour) {
        this.key = key;
        this.value = value;
        this.v_size = v_size;
        this.v_colour = v_colour;
    }

    /**
     * Here the second argument is k_colour and value comes third. A call with four String
     * arguments resolves to this overload, so new KeyValueBean("A", "B", "C", "D") sets k_colour
     * to "B" and value to "C".
     */
    public KeyValueBean(String key, String k_colour, String value, String v_colour) {
        this.key = key;
        this.k_colour = k_colour;

        this.value = value;
        this.v_colour = v_colour;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, including isSelected before
     * isEnabled. A field added or moved in one method must be matched in the other, or later reads
     * take the wrong data.
     */
    protected KeyValueBean(Parcel in) {
        key = in.readString();
        value = in.readString();
        title = in.readString();
        name = in.readString();
        id = in.readString();
        v_size = in.readInt();
        v_colour = in.readString();
        data = in.readString();
        color = in.readString();
        isSelected = in.readString();
        isEnabled = in.readString();
        status = in.readInt();
        type = in.readInt();
        // A nonzero byte means true, matching the 1 or 0 written for each boolean.
        isHasRaw = in.readByte() != 0;
        isSelect = in.readByte() != 0;
        k_colour = in.readString();
        merchant_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeInt(v_size);
        dest.writeString(v_colour);
        dest.writeString(data);
        dest.writeString(color);
        dest.writeString(isSelected);
        dest.writeString(isEnabled);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeByte((byte) (isHasRaw ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(k_colour);
        dest.writeString(merchant_id);
    }

    /**
     * 0 means the flattened bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a bean and newArray to size arrays for parcelled
     * lists.
     */
    public static final Creator<KeyValueBean> CREATOR = new Creator<KeyValueBean>() {
        @Override
        public KeyValueBean createFromParcel(Parcel in) {
            return new KeyValueBean(in);
        }

        @Override
        public KeyValueBean[] newArray(int size) {
            return new KeyValueBean[size];
        }
    };

}
