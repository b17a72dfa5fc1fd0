/*
 * Models one row of a home screen list that mixes several row kinds. itemType holds one of the
 * HOME_ codes, and the overloaded constructors fill only the fields that kind needs. The remaining
 * fields and nested beans carry home data such as a service phone, audit states, daily totals,
 * icons, banners, rankings, add-on entries and messages. Being Serializable, a row can be passed
 * as a whole, but serializing it also requires every non-null list element and nested object to be
 * serializable.
 */
package com.quabevo.storymer.bean;

import java.io.Serializable;
import java.util.List;

public class HomeMutilBean implements Serializable {

    /**
     * itemType is compared against these codes, which run from 1 to 8. The no-argument constructor
     * leaves itemType at 0, which matches none of them.
     */
    public static int HOME_HEADER = 1;
    public static int HOME_FUNCTION = 2;
    public static int HOME_BANNER = 3;
    public static int HOME_WAIT = 4;
    public static int HOME_ADD_SERVICE = 5;
    public static int HOME_HONOUR = 6;
    public static int HOME_DEAL = 7;
    public static int HOME_MSG = 8;
    public String customer_service_phone;
    public IsEdit is_edit_bank;
    public String name;
    public IsEdit net_audit;
    public String score;
    public IsEdit settle_audit;
    public String today_settlement;
    public String today_settlement_num;
    public String today_transaction;
    public String today_transaction_num;
    public int itemType;

    public List<IconBean> icon;
    public List<HomeGridBean> homeGridBeans;
    public List<BannerBean> banner;
    public int todo_num;
    public List<GloryBean> glory_talent;
    public List<IncrementBean> increment;
    public TransData transaction;
    public List<HomeMsgBean> message;
    public String title;

    public String organization_name;
    public String item_num;

    public HomeMutilBean(int itemType, int todo_num, List<IconBean> icon) {
        this.itemType = itemType;
        this.todo_num = todo_num;
        this.icon = icon;
    }

    public HomeMutilBean(int itemType, String organization_name, String item_num, List<HomeMsgBean> message) {
        this.itemType = itemType;
        this.organization_name = organization_name;
        this.item_num = item_num;
        this.message = message;
    }

    /**
     * Calling with a bare null as the third argument is ambiguous between this overload and the
     * String/List one below, so the argument needs a cast.
     */
    public HomeMutilBean(int itemType, String organization_name, TransData transaction) {
        this.itemType = itemType;
        this.organization_name = organization_name;
        this.transaction = transaction;
    }

    public HomeMutilBean(int itemType, String item_num, List<HomeGridBean> homeGridBeans) {
        this.itemType = itemType;
        this.item_num = item_num;
        this.homeGridBeans = homeGridBeans;
    }

    public HomeMutilBean(int itemType, String item_num, int todo_num) {
        this.itemType = itemType;
        this.item_num = item_num;
        this.todo_num = todo_num;
    }

    public HomeMutilBean(int itemType, String item_num) {
        this.itemType = itemType;
        this.item_num = item_num;
    }

    public HomeMutilBean(int itemType, List<BannerBean> banner, String title) {
        this.itemType = itemType;
        this.banner = banner;
    }

    public HomeMutilBean(int itemType, List<IncrementBean> increment) {
        this.itemType = itemType;
        this.increment = increment;
    }

    public HomeMutilBean(int itemType, List<HomeGridBean> homeGridBeans, int todoNum) {
        this.itemType = itemType;
        this.homeGridBeans = homeGridBeans;
    }

    public HomeMutilBean(int itemType, TransData transaction, List<GloryBean> glory_talent) {
        this.itemType = itemType;
        this.transaction = transaction;
        this.glory_talent = glory_talent;
    }

    public HomeMutilBean() {

    }

    /**
     * TransData is an inner class, not a static one. Creating it needs an enclosing HomeMutilBean,
     * and serializing it also writes that enclosing row through the hidden outer reference.
     * IncrementBean, GloryBean and IconBean below behave the same way.
     */
    public class TransData implements Serializable {

        public String transaction_day;
        public String transaction_today;
        public String profit_count_month;
        public String merchant_count;
        public String profit_month;
        public String platform_reward;
        public String profit_today;
        public String merchant_today;

    }

    public class IncrementBean implements Serializable {

        public String url;
        public String img_url;
        public String title;
    }

    public class GloryBean implements Serializable {

        public String id;
        public String user_name;
        /**
         * total is a double, unlike the string figures around it, so it defaults to 0.0 instead of
         * null.
         */
        public double total;
        public String active_num;
        public String name;
        public String value;
        public String transaction_today;
        public String ranking;
        public String avatar;
        public String face;

    }

    /**
     * Built from Android resource ids rather than parsed data, and static so it needs no enclosing
     * row. Its listener type extends Serializable, so a grid item with a listener can still be
     * serialized, provided the object behind the listener, such as a lambda and what it captures,
     * is serializable too.
     */
    public static class HomeGridBean implements Serializable {

        public int iconRes; // 图片
        public int stringRes; // 文字
        public OnclickListener mOnclickListener;

        /**
         * Leaves mOnclickListener null, so any code that invokes onClick must check it first.
         */
        public HomeGridBean(int iconRes, int stringRes) {
            this.iconRes = iconRes;
            this.stringRes = stringRes;
        }

        public HomeGridBean(int iconRes, int stringRes, OnclickListener onclickListener) {
            this.iconRes = iconRes;
            this.stringRes = stringRes;
            this.mOnclickListener = onclickListener;
        }

        public interface OnclickListener extends Serializable {
            void onClick();
        }

    }

    public static class BannerBean implements Serializable {

        public String img_url;
        public String url;
        public String title;
        public String type;

        /**
         * Sets only img_url, so url, title and type stay null.
         */
        public BannerBean(String img) {
            this.img_url = img;
        }
    }

    /**
     * Stores three strings that are all set together by its single constructor.
     */
    public static class HeaderDealBean implements Serializable {

        public String allDeal;
        public String syDeal;
        public String memNum;

        public HeaderDealBean(String allDeal, String syDeal, String memNum) {
            this.allDeal = allDeal;
            this.syDeal = syDeal;
            this.memNum = memNum;
        }

    }

    public class IconBean implements Serializable {
        public String pid;
        public String title;
        public String image;
        public String position;
        public String url;
        public String image_path;
        public String type;
        public String location;
        public String path;
        public String position_text;
    }

    /**
     * Holds a product id, a status, a text and a target URL. It is the type of is_edit_bank,
     * net_audit and settle_audit.
     */
    public class IsEdit {
        public String product_id;
        public String status;
        public String text;
        public String target_url;

    }

    /**
     * Static, so it can be created and serialized without a HomeMutilBean around it.
     */
    public static class HomeMsgBean implements Serializable {
        public String id;
        public String title;
        public String path;
    }
}
