/*
 * Carries money figures as strings together with two nested WalletBean settings objects, privat
 * and publi. It can travel as a Parcelable or through Java serialization. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and each WalletBean is nested in
 * its own parcel form. Changing one side without the other shifts every later value. The only
 * constructor takes a Parcel, so instances come from CREATOR or from deserialization.
 */
package com.quabevo.storymer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CashBean implements Parcelable, Serializable {

    public int balance_type;
    public String amount;
    public String balance;
    public String freeze;
    public String arriveTime;
    public String cashMoney;
    public String arriveMoney;
    public String feeMoney;
    public String serviceMoney;
    public String bankType;
    /**
     * This flag is nullable, so it is parceled as a three-state byte rather than a boolean.
     */
    public Boolean isPublic;
    public WalletBean privat;
    public WalletBean publi;

    protected CashBean(Parcel in) {
        balance_type = in.readInt();
        amount = in.readString();
        balance = in.readString();
        freeze = in.readString();
        arriveTime = in.readString();
        cashMoney = in.readString();
        arriveMoney = in.readString();
        feeMoney = in.readString();
        serviceMoney = in.readString();
        bankType = in.readString();
        // 0 restores null, 1 restores true, and any other byte restores false.
        byte tmpIsPublic = in.readByte();
        isPublic = tmpIsPublic == 0 ? null : tmpIsPublic == 1;
        // readParcelable finds WalletBean's CREATOR through this class loader. A null written by
        // writeParcelable comes back as null, so an absent wallet survives the round trip.
        privat = in.readParcelable(WalletBean.class.getClassLoader());
        publi = in.readParcelable(WalletBean.class.getClassLoader());
    }

    public static final Creator<CashBean> CREATOR = new Creator<CashBean>() {
        @Override
        public CashBean createFromParcel(Parcel in) {
            return new CashBean(in);
        }

        @Override
        public CashBean[] newArray(int size) {
            return new CashBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(balance_type);
        dest.writeString(amount);
        dest.writeString(balance);
        dest.writeString(freeze);
        dest.writeString(arriveTime);
        dest.writeString(cashMoney);
        dest.writeString(arriveMoney);
        dest.writeString(feeMoney);
        dest.writeString(serviceMoney);
        dest.writeString(bankType);
        // Writes null as 0, true as 1 and false as 2, matching the decoding in the constructor.
        dest.writeByte((byte) (isPublic == null ? 0 : isPublic ? 1 : 2));
        // privat is written before publi, which is the order the constructor reads them back.
        dest.writeParcelable(privat, flags);
        dest.writeParcelable(publi, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds per-wallet settings that mix int codes with string amounts. It implements both
     * Parcelable and Serializable so that it can be carried inside CashBean by either mechanism; a
     * non-serializable field type would make serializing a CashBean fail. The no-argument
     * constructor leaves the ints at 0 and the strings null.
     */
    public static class WalletBean implements Parcelable, Serializable {

        public int balance_type;
        public int bank_type;
        public int collection_tax_point_type;
        public String allow_withdraw_money;
        public String collection_tax_point;
        public int withdrawal_service_fee_type;

        public String withdrawal_service_fee;
        public String audit_max_money;
        public String is_audit;
        public String is_open;
        public String limit_money;

        public WalletBean() {
        }


        protected WalletBean(Parcel in) {
            balance_type = in.readInt();
            bank_type = in.readInt();
            collection_tax_point_type = in.readInt();
            allow_withdraw_money = in.readString();
            collection_tax_point = in.readString();
            // withdrawal_service_fee_type is the only int placed between strings. Its position
            // must match in writeToParcel, or the string and int reads would fall out of step.
            withdrawal_service_fee_type = in.readInt();
            withdrawal_service_fee = in.readString();
            audit_max_money = in.readString();
            is_audit = in.readString();
            is_open = in.readString();
            limit_money = in.readString();
        }

        public static final Creator<WalletBean> CREATOR = new Creator<WalletBean>() {
            @Override
            public WalletBean createFromParcel(Parcel in) {
                return new WalletBean(in);
            }

            @Override
            public WalletBean[] newArray(int size) {
                return new WalletBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(balance_type);
            dest.writeInt(bank_type);
            dest.writeInt(collection_tax_point_type);
            dest.writeString(allow_withdraw_money);
            dest.writeString(collection_tax_point);
            dest.writeInt(withdrawal_service_fee_type);
            dest.writeString(withdrawal_service_fee);
            dest.writeString(audit_max_money);
            dest.writeString(is_audit);
            dest.writeString(is_open);
            dest.writeString(limit_money);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
