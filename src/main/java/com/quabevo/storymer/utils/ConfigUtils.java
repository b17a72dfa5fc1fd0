/*
 * Keeps the device id, device model and organization values in static fields behind one lazily
 * created instance. The instance getters and setters read and write those statics, so any instance
 * sees the same values, and RequestBodyUtils signs and builds headers from them.
 */
package com.quabevo.storymer.utils;

import com.quabevo.storymer.App;

/**
 * 配置信息管理
 */
public class ConfigUtils {

    /**
     * Cached device id, computed on the first read that finds it empty.
     */
    private static String imei;

    public String mobileType = "01";
    public String mobileModel = getDevice_model();
    public String mobileOS = "android";
    /**
     * These initializers run when the instance is created, so construction already computes the id
     * through App.getContext.
     */
    public String mobileId = getImei();

    public static ConfigUtils getInstance(){
        if (configUtils==null){
            configUtils=new ConfigUtils();
        }
        return configUtils;
    }
    public static ConfigUtils configUtils;



    public String getImei() {
        // Recomputed whenever the cache is empty, including after setImei with an empty value.
        if (TextUtils.isEmpty(imei)) {
            imei = cn.sun.sbaselib.utils.Utils.getUniqueID(App.getContext());
        }
        return imei;
    }

    private static String Organization_Secret="ORGANIZATION_SECRET_PLACEHOLDER";

    public  String getOrganization_Secret() {
        return Organization_Secret;
    }
    public void setOrganization_Secret(String Organization_Secret) {
        ConfigUtils.Organization_Secret = Organization_Secret;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Changing this through the setter changes the sign of every later request built by
     * RequestBodyUtils.
     */
    private static String Organization_Key="ORGANIZATION_KEY_PLACEHOLDER";
    public String getOrganization_Key() {
        return Organization_Key;
    }

    public void setOrganization_Key(String Organization_Key) {
        this.Organization_Key = Organization_Key;
    }

    private static String device_model="";
    public String getDevice_model() {
        return device_model;
    }
    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }
}
