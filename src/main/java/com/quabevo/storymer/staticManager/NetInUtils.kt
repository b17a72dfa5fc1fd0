/*
 * Builds the web URLs for merchant registration pages and opens them once the needed permissions
 * are granted. getHeader and getNetUrlAuth serialize a parameter map and the shared request
 * headers into a query string. getNetUrl, getBlUrl and getBcUrl put per-product base addresses
 * from UserInfoManager in front of that query. The two netIn overloads run the same permission
 * flow and differ only in the URL they hand to RouterUtils.launchAgreen: either the stored
 * registration URL, or a caller-supplied URL plus the edit-type query.
 */
package com.quabevo.storymer.staticManager

import android.app.Activity
import cn.sun.sbaselib.utils.JsonUtils
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.utils.Utils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.manager.UserLoginManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import com.quabevo.storymer.utils.ConfigUtils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import kotlin.jvm.JvmStatic

object NetInUtils {
    @JvmStatic fun getHeader(productId: String): String {
        // The map is a HashMap, so key order inside the data JSON follows hashing, not the order
        // of the put calls.
        val params = HashMap<String, String>()
        params.put("productId",Utils.isEmptySetValue(productId))
        params.put("channelId",Utils.isEmptySetValue("4"))
        params.put("source","1")
        params.put("color","%23CA2845")
        params.put("token",Utils.isEmptySetValue(UserLoginManager.getUserToken()))
        params.put("loginType", Utils.isEmptySetValue("3"))
        params.put("secret",Utils.isEmptySetValue(ConfigUtils.getInstance().organization_Secret))
        params.put("merchant_id", Utils.isEmptySetValue(UserInfoManager.getMerchantId(productId)))
        // The result has the form ?data={...}&header={...}, with both parts as raw JSON. It starts
        // with "?", so it is meant to follow a base URL that has no query string of its own.
        return "?data=${JsonUtils.toJson(params)}&header=${JsonUtils.toJson(RequestBodyUtils.getInstance().headers)}"
    }

    @JvmStatic fun getNetUrl(productId: String) = UserInfoManager.getNetInUrl(productId)+getHeader(productId)

    @JvmStatic fun getBlUrl(productId: String) = UserInfoManager.getBlUrl(productId)+getHeader(productId)

    @JvmStatic fun getBcUrl(productId: String) = UserInfoManager.getBcUrl(productId)+getHeader(productId)

    /**
     * Same map as getHeader plus type=edit; the second netIn overload appends it to the URL it is
     * given.
     */
    @JvmStatic fun getNetUrlAuth(productId: String): String {
        val params = HashMap<String, String>()
        params.put("productId",Utils.isEmptySetValue(productId))
        params.put("channelId",Utils.isEmptySetValue("4"))
        params.put("source","1")
        params.put("color","%23CA2845")
        params.put("token",Utils.isEmptySetValue(UserLoginManager.getUserToken()))
        params.put("loginType", Utils.isEmptySetValue("3"))
        params.put("secret",Utils.isEmptySetValue(ConfigUtils.getInstance().organization_Secret))
        params.put("type","edit")
        params.put("merchant_id", Utils.isEmptySetValue(UserInfoManager.getMerchantId(productId)))
        return "?data=${JsonUtils.toJson(params)}&header=${JsonUtils.toJson(RequestBodyUtils.getInstance().headers)}"
    }

    @JvmStatic
    fun netIn(productId: String,activity: Activity){
        // Asks for the PermissionUtils.READAANDWIRTE_LOCATION group through XXPermissions with
        // PermissionInterceptor attached; navigation happens only from onGranted.
        XXPermissions.with(activity)
                .permission(PermissionUtils.READAANDWIRTE_LOCATION)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // A partial grant still counts as failure: the toast explains it and no
                        // page opens.
                        if(!all){
                            ToastUtil.showToast(activity,"获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        RouterUtils.getInstance().launchAgreen("商户入网",getNetUrl(productId),true,productId)
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if(never){
                            ToastUtil.showToast(activity,"被永久拒绝授权，请手动授予相关权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions)
                        }else{
                            // A temporary denial only shows a toast; nothing is retried
                            // automatically.
                            ToastUtil.showToast(activity,"获取相关权限失败")
                        }
                    }
                })
    }

    @JvmStatic
    fun netIn(productId: String,url:String,activity: Activity){
        XXPermissions.with(activity)
                .permission(PermissionUtils.READAANDWIRTE_LOCATION)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if(!all){
                            ToastUtil.showToast(activity,"获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        // The url comes from the caller, for example the merchant's auth_url from
                        // LoadingPageUtils, and gets the edit-type query appended.
                        RouterUtils.getInstance().launchAgreen("商户入网",url+getNetUrlAuth(productId),true,productId)
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if(never){
                            ToastUtil.showToast(activity,"被永久拒绝授权，请手动授予相关权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions)
                        }else{
                            ToastUtil.showToast(activity,"获取相关权限失败")
                        }
                    }
                })
    }

}
