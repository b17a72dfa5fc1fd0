/*
 * Describes the rate settings of one terminal: identifying strings plus two lists, t0 and t1, of
 * TType groups, each of which holds a list of TypeContent entries. The outer class is neither
 * Parcelable nor Serializable. Both nested types are Parcelable, so a single group or entry can be
 * passed on its own. TType writes its entries as a typed list, which runs each TypeContent's
 * writeToParcel and later its CREATOR. In both nested types, reading must follow the exact field
 * order of writing.
 */
package com.quabevo.storymer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DealRateBean {

    public String terminal_id;

    public String sn;
    public String brand_name;
    public String template_id;
    public String template_name;
    public String rate_code;
    public String rate_code_name;
    public String describe;
    /**
     * t0 and t1 share one element type and differ only in which field holds them.
     */
    public List<TType> t0;
    public List<TType> t1;

    /**
     * Holds one rate group: several rate id strings, settlement, payment and card descriptors, a
     * brand id, fee values and its TypeContent entries. It is Parcelable but not Serializable.
     */
    public static class TType implements Parcelable {

        public String title;
        public String brand_rate_id;
        public String user_rate_id;
        public String terminal_rate_id;
        public String ally_rate_id;
        public String my_rate_id;
        public String settle_type;
        public String pay_type;
        public String card_type;

        public String brand_id;
        public String withdrawal_fee;
        public String settle_pay_card;
        /**
         * This list may be null. writeTypedList writes a length of -1 for null, and
         * createTypedArrayList then returns null, so null comes back as null rather than an empty
         * list.
         */
        public List<TypeContent> list;

        public TType() {
        }

        protected TType(Parcel in) {
            title = in.readString();
            brand_rate_id = in.readString();
            user_rate_id = in.readString();
            terminal_rate_id = in.readString();
            ally_rate_id = in.readString();
            my_rate_id = in.readString();
            settle_type = in.readString();
            pay_type = in.readString();
            card_type = in.readString();
            brand_id = in.readString();
            withdrawal_fee = in.readString();
            settle_pay_card = in.readString();
            // Reads the length written by writeTypedList, then rebuilds each element with
            // TypeContent.CREATOR.
            list = in.createTypedArrayList(TypeContent.CREATOR);
        }

        public static final Creator<TType> CREATOR = new Creator<TType>() {
            @Override
            public TType createFromParcel(Parcel in) {
                return new TType(in);
            }

            @Override
            public TType[] newArray(int size) {
                return new TType[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(brand_rate_id);
            dest.writeString(user_rate_id);
            dest.writeString(terminal_rate_id);
            dest.writeString(ally_rate_id);
            dest.writeString(my_rate_id);
            dest.writeString(settle_type);
            dest.writeString(pay_type);
            dest.writeString(card_type);
            dest.writeString(brand_id);
            dest.writeString(withdrawal_fee);
            dest.writeString(settle_pay_card);
            dest.writeTypedList(list);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds one rate item as a mix of strings and int flags. It is both Parcelable and
     * Serializable, so it can be passed alone or inside a serialized container. With the
     * no-argument constructor, all ints stay 0 and all strings null.
     */
    public static class TypeContent implements Parcelable, Serializable {

        public String key;
        public String title;
        public String sub_title;
        public String start;
        public String value;
        public String end;
        public String newValue;
        public String brand_reward_conf_id;
        public int unit;
        public int status;
        public int type;

        public int is_edit;
        public String min;
        public String max;
        public String option;
        public String is_pull_down;

        public String rate_discount;
        public String attr;

        protected TypeContent(Parcel in) {
            key = in.readString();
            title = in.readString();
            sub_title = in.readString();
            start = in.readString();
            value = in.readString();
            end = in.readString();
            newValue = in.readString();
            brand_reward_conf_id = in.readString();
            // The ints unit, status and type follow the first eight strings, and is_edit follows
            // them, in the same positions as in writeToParcel. For example, swapping unit and
            // status on only one side would silently exchange their values, since both are ints.
            unit = in.readInt();
            status = in.readInt();
            type = in.readInt();

            is_edit = in.readInt();
            min = in.readString();
            max = in.readString();
            option = in.readString();
            is_pull_down = in.readString();

            rate_discount = in.readString();
            attr = in.readString();
        }

        public TypeContent() {
        }

        public static final Creator<TypeContent> CREATOR = new Creator<TypeContent>() {
            @Override
            public TypeContent createFromParcel(Parcel in) {
                return new TypeContent(in);
            }

            @Override
            public TypeContent[] newArray(int size) {
                return new TypeContent[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(title);
            dest.writeString(sub_title);
            dest.writeString(start);
            dest.writeString(value);
            dest.writeString(end);
            dest.writeString(newValue);
            dest.writeString(brand_reward_conf_id);
            dest.writeInt(unit);
            dest.writeInt(status);
            dest.writeInt(type);

            dest.writeInt(is_edit);
            dest.writeString(min);
            dest.writeString(max);
            dest.writeString(option);
            dest.writeString(is_pull_down);

            dest.writeString(rate_discount);
            dest.writeString(attr);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
