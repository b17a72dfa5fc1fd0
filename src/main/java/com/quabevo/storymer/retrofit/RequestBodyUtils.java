/*
 * Builds request headers and signed parameter maps through a lazily created singleton. getHeaders
 * fills one cached header map with device, platform, version and channel values; getHeadersToken
 * adds the user token to that same map, and removeToken empties it so the next getHeaders call
 * refills it. getParams and getParamsObject sign a map by MD5-hashing its serialized form followed
 * by the lower-cased organization key and storing the digest under "sign". encryptHkPhone appends
 * the encrypted stored phone number to matching paths.
 */
package com.quabevo.storymer.retrofit;

import android.os.Build;

import cn.sun.sbaselib.utils.Cfsp;
import cn.sun.sbaselib.utils.LogUtils;
import cn.sun.sbaselib.utils.Utils;

import com.quabevo.storymer.manager.UserLoginManager;
import com.quabevo.storymer.utils.ConfigUtils;
import com.quabevo.storymer.utils.MD5;
import com.quabevo.storymer.utils.TextUtils;
import com.quabevo.storymer.utils.hk.EncryparamUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtils {
    /**
     * Shared through the singleton and returned directly, so every caller gets and mutates this
     * same map.
     */
    Map<String, String> paramsHeader = new HashMap<>();
    public static final String pathKey = "";

    /**
     * The holder class is loaded on first use, and the JVM creates INSTANCE exactly once.
     */
    public static RequestBodyUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RequestBodyUtils INSTANCE = new RequestBodyUtils();
    }

    /**
     * Clears every header, not only the token, so the next getHeaders call refills the whole map.
     */
    public void removeToken() {
        paramsHeader.clear();
    }

    public Map<String, String> getHeaders() {
        // More than six entries counts as already filled: this method puts eight keys, and
        // getHeadersToken adds a ninth; after removeToken the size is 0, so the map is refilled.
        if (paramsHeader.size() > 6) return paramsHeader;
        ConfigUtils configUtils = ConfigUtils.getInstance();
        paramsHeader.put("Device_uuid", Utils.isEmptySetValue(configUtils.getImei()));
        paramsHeader.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        paramsHeader.put("Uuid", Utils.isEmptySetValue(configUtils.getImei()));
        paramsHeader.put("Device-model", Utils.isEmptySetValue(Build.MODEL));
        paramsHeader.put("Platform", "2");//平台
        paramsHeader.put("Version", "1.0.7");//版本号
        paramsHeader.put("AppVersion", "1.4.1");//App 版本号
        paramsHeader.put("Channel-Secret", Utils.isEmptySetValue(ConfigUtils.getInstance().getOrganization_Secret()));


        return paramsHeader;

    }

    /**
     * Writes Token into the shared header map, so it stays in every later getHeaders result until
     * removeToken clears the map.
     */
    public Map<String, String> getHeadersToken() {
        Map<String, String> heads = getHeaders();
        if (!heads.containsKey("Token") || TextUtils.isEmpty(heads.get("token"))) {
            heads.put("Token", Utils.isEmptySetValue(UserLoginManager.getUserToken()));
        }
        return heads;
    }

    public Map<String, String> getParams(Map<String, String> paramsOne) {
        Map<String, String> paramsResult = new HashMap<>();
        // A sign already in the map is removed first so that it is not part of the string being
        // hashed.
        if (com.quabevo.storymer.utils.Utils.checkMapNotNull(paramsOne)&& paramsOne.containsKey("sign")) {
            paramsOne.remove("sign");
        }
        if (paramsOne != null && paramsOne.size() > 0) {
            // Example: for {a=1} the string is the serialized form of a=1 plus the key in lower
            // case; its MD5 is put back into the caller's own map, which is then returned.
            String parmas = Utils.getParamsSerializeString(paramsOne) + ConfigUtils.getInstance().getOrganization_Key().toLowerCase();
            String sign = MD5.getStringMD5(parmas);
            LogUtils.i("Md5Sign ===>>>" + sign);

            paramsOne.put("sign", sign);


        } else {
            // For a null or empty map, a new map is returned whose only entry is the sign of the
            // lower-cased key alone.
            String parmas = ConfigUtils.getInstance().getOrganization_Key().toLowerCase();
            String sign = MD5.getStringMD5(parmas);
            LogUtils.i("Md5Sign ===>>>" + sign);
            paramsResult.put("sign", sign);
            paramsOne = paramsResult;
        }

        return paramsOne;
    }

    /**
     * Same signing as getParams for Object values, except that an existing "sign" entry is not
     * removed before hashing and therefore becomes part of the hashed string.
     */
    public Map<String, Object> getParamsObject(Map<String, Object> paramsOne) {
        Map<String, Object> paramsResult = new HashMap<>();
        if (paramsOne != null && paramsOne.size() > 0) {
            String parmas = Utils.getParamsSerializeStringOne(paramsOne) + ConfigUtils.getInstance().getOrganization_Key().toLowerCase();
            String sign = MD5.getStringMD5(parmas);

            paramsOne.put("sign", sign);


        } else {
            String parmas = ConfigUtils.getInstance().getOrganization_Key().toLowerCase();
            String sign = MD5.getStringMD5(parmas);

            paramsResult.put("sign", sign);
            paramsOne = paramsResult;
        }

        return paramsOne;
    }

    /**
     * 构建RequestBody
     *
     * @return RequestBody
     */
    public RequestBody getRequestBody(String param) {
        return RequestBody.create(MediaType.
                        parse("application/json; charset=utf-8"), param);
    }

    /**
     * Only paths containing "hkrt", "HKRT" or "XYF" are changed: "&phone=" plus the 3DES-ECB
     * encryption of the stored phone is appended, and if encryption throws, the appended value is
     * the empty string.
     */
    public String encryptHkPhone(String path) {

        if (path.contains("hkrt") || path.contains("HKRT") || path.contains("XYF")) {
            String encryptThreeDESECB = "";
            try {
                String phone = Cfsp.getInstance().getString("SUN_CFSP_PHONE");
                encryptThreeDESECB = EncryparamUtils.encryptThreeDESECB(phone, "REPLACE_WITH_3DES_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return path + "&phone=" + encryptThreeDESECB;
        }
        return path;
    }

}
