/*
 * Fills a LoadingPage with a call to action when the merchant for a product is not ready, meaning
 * not registered, or registered but without a bound terminal. The buttons lead into
 * NetInUtils.netIn for registration or the auth fix, or to the terminal-binding route. When user
 * info exists and is_bind is not "0", loadPage leaves the page as it is; loadPageAuth acts only
 * when user info is missing.
 */
package com.quabevo.storymer.staticManager

import android.app.Activity
import cn.sun.sbaselib.base.BaseDialog
import cn.sun.sbaselib.utils.Utils
import cn.sun.sbaselib.widget.title.LoadingPage
import cn.sun.sbaselib.widget.title.LoadingStatus
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.widget.dialog.ComDialog
import kotlin.jvm.JvmStatic

object LoadingPageUtils {

    @JvmStatic
    fun loadPage(mContext: Activity, page: LoadingPage,productId:String) {

        var userInfoBean = UserInfoManager.getUserInfo(productId)
        if (userInfoBean == null){

            // Product id "1" gets the e-sign merchant text; any other id, for example "2", gets
            // the POS merchant text.
            val des = if(productId == "1")"还未入网电签商户" else "还未入网POS商户"

            page.setStatus(LoadingStatus.STATUS_EMPTY_JUMP,0,"",false)
            page.jumpDescView.text = des
            page.jumpClickView.text = "去入网"
            page.jumpClickView.setOnClickListener {
                NetInUtils.netIn(productId,mContext)
            }
        }else{


            if (userInfoBean.is_bind == "0"){
                page.setStatus(LoadingStatus.STATUS_EMPTY_JUMP,0,"",false)
                page.jumpDescView.text = "还未绑定终端"
                page.jumpClickView.text = "绑定终端"
                page.jumpClickView.setOnClickListener {
                    // Re-read at click time, so an auth status that changed after the page was
                    // drawn is seen; the lambda writes back into the outer var.
                    userInfoBean = UserInfoManager.getUserInfo(productId)
                    // Auth status "0" blocks binding, and the dialog's right button reopens
                    // registration at the merchant's auth_url instead.
                    if (userInfoBean.auth_status == "0"){
                        val comToastDialog = ComDialog.Builder(mContext)
                            .setStatus(2)
                            .setTitle("提示")
                            .setRight("去修改")
                            .setContext("商户鉴权失败，请修改商户信息")
                            .build()
                        comToastDialog.setOnclickListener(object : BaseDialog.OnclickListener{
                            override fun leftListener() {
                                Utils.dismiss(comToastDialog)
                            }

                            override fun rightListener() {
                                Utils.dismiss(comToastDialog)
                                NetInUtils.netIn(productId,userInfoBean.auth_url,mContext)
                            }

                        })
                        comToastDialog.show()
                    }else{
                        RouterUtils.getInstance().launchToBlueBind(productId)
                    }





                }
            }
        }
    }

    /**
     * Differs from loadPage only in the button text and in having no branch for registered
     * merchants.
     */
    fun loadPageAuth(mContext: Activity, page: LoadingPage,productId:String) {

        val userInfoBean = UserInfoManager.getUserInfo(productId)
        if (userInfoBean == null) {

            val des = if (productId == "1") "还未入网电签商户" else "还未入网POS商户"

            page.setStatus(LoadingStatus.STATUS_EMPTY_JUMP,0,"",false)
            page.jumpDescView.text = des
            page.jumpClickView.text = "去入网认证"
            page.jumpClickView.setOnClickListener {
                NetInUtils.netIn(productId,mContext)
            }

        }

    }

}
