/*
 * Decides where a tap on the TS entry or the BjPay entry should lead, using only flags read from
 * UserInfoManager for two merchant keys, "1" and "2". openTs checks the signed state first, then
 * the auth, open-TS and supplementary-signing flags. It ends in a notice via showToast, a call to
 * launchMyInfo, a call to launchTs for one key, or a confirm dialog that leads to the onboarding
 * agreement page. When both keys are authed and opened, openTs hands the decision to
 * isOpenSupplyTs. The object holds no state, so each call reflects the flags at that moment.
 */
package com.quabevo.storymer.module.home.fragment

import android.content.Context

import cn.sun.sbaselib.base.BaseDialog
import cn.sun.sbaselib.utils.Utils

import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.main.activity.MainActivity
import com.quabevo.storymer.staticManager.NetInUtils
import com.quabevo.storymer.widget.dialog.ComDialog

object TsUtils {
    /**
     * UserInfoManager flags must be loaded before this call, because nothing is cached here and
     * every branch reads them afresh.
     */
    fun openTs(mContext: Context) {
        // When signed, only the open flag of the signed type matters: if it is open a notice is
        // shown, otherwise the user goes to launchMyInfo.
        if (UserInfoManager.hasQy()){//已签约，
            if (UserInfoManager.isQy("1")){//电签
                if (UserInfoManager.getIsOpenTs("1")){
                    showToast("已开通TS",mContext)
                }else {
                    RouterUtils.getInstance().launchMyInfo()
                }

            }else {//传统
                if (UserInfoManager.getIsOpenTs("2")){
                    showToast("已开通TS",mContext)
                }else {
                    RouterUtils.getInstance().launchMyInfo()
                }
            }
        }else {//没签约
            // If neither key is authed, or both are authed but neither is opened, the user goes to
            // launchMyInfo before any launchTs attempt.
            if (!UserInfoManager.isAuth("2") && !UserInfoManager.isAuth("1")){//未入网
                RouterUtils.getInstance().launchMyInfo()
            }else if (UserInfoManager.isAuth("2") && UserInfoManager.isAuth("1") && !UserInfoManager.getIsOpenTs("2") && !UserInfoManager.getIsOpenTs("1")){
                RouterUtils.getInstance().launchMyInfo()
            }else {//已入网

                if (UserInfoManager.isAuth("2") && UserInfoManager.isAuth("1")){

                    if (!UserInfoManager.getIsOpenTs("2") && !UserInfoManager.getIsOpenTs("1")){
                        RouterUtils.getInstance().launchMyInfo()
                        return
                    }
                    // With both keys authed and exactly one opened, a pending supplementary
                    // signing without TS on the opened key goes to launchMyInfo and returns, so
                    // the chain below is skipped. Example: "1" open, "2" closed, isHasSupply("1")
                    // true, isHasSupplyTs("1") false gives launchMyInfo.
                    if (!UserInfoManager.getIsOpenTs("2") && UserInfoManager.getIsOpenTs("1")){//传统没开，电签开了

                        if (UserInfoManager.isHasSupply("1") && !UserInfoManager.isHasSupplyTs("1")){
                            RouterUtils.getInstance().launchMyInfo()
                            return
                        }
                    }
                    if (!UserInfoManager.getIsOpenTs("1") && UserInfoManager.getIsOpenTs("2")){
                        //电签没开，传统开了
                        if (UserInfoManager.isHasSupply("2") && !UserInfoManager.isHasSupplyTs("2")){
                            RouterUtils.getInstance().launchMyInfo()
                            return
                        }
                    }
                }

                // The first match wins, and key "2" is tried before key "1". A key gets launchTs
                // if it is not opened, or if it is opened with a supplementary signing that lacks
                // TS. Example: both keys authed, "2" open with no supply, "1" closed: 61 and 63
                // fail, and 65 launches "1".
                if (UserInfoManager.isAuth("2") && !UserInfoManager.getIsOpenTs("2")){//传统没开，开传统
                    UserInfoManager.launchTs("2")
                }else if (UserInfoManager.isAuth("2") && UserInfoManager.getIsOpenTs("2") && UserInfoManager.isHasSupply("2") && !UserInfoManager.isHasSupplyTs("2")){
                    UserInfoManager.launchTs("2")
                } else if (UserInfoManager.isAuth("1") && !UserInfoManager.getIsOpenTs("1")){
                    UserInfoManager.launchTs("1")
                }else if (UserInfoManager.isAuth("1") && UserInfoManager.getIsOpenTs("1") && UserInfoManager.isHasSupply("1") && !UserInfoManager.isHasSupplyTs("1")){
                    UserInfoManager.launchTs("1")
                }else if (!UserInfoManager.isAuth("2")){
                    val dialog = ComDialog.Builder(mContext)
                        .setStatus(2)
                        .setLeft("否")
                        .setTitle("提示")
                        .setRight("是")
                        .setContext("当前商户已开通TS，是否入网新商户。").build()
                    dialog.setOnclickListener(object : BaseDialog.OnclickListener{
                        override fun leftListener() {
                            Utils.dismiss(dialog)
                        }
                        override fun rightListener() {
                            // The right button dismisses first, then opens the agreement page with
                            // the onboarding URL for key "2" and passes the same key as the last
                            // argument.
                            Utils.dismiss(dialog)
                            RouterUtils.getInstance().launchAgreen("商户入网",
                                NetInUtils.getNetUrl("2"),true,"2")
                        }
                    })
                }else if (!UserInfoManager.isAuth("1")){
                    val dialog = ComDialog.Builder(mContext)
                        .setStatus(2)
                        .setLeft("否")
                        .setTitle("提示")
                        .setRight("是")
                        .setContext("当前商户已开通TS，是否入网新商户。").build()
                    dialog.setOnclickListener(object : BaseDialog.OnclickListener{
                        override fun leftListener() {
                            Utils.dismiss(dialog)
                        }
                        override fun rightListener() {
                            // This works the same as the key "2" dialog, but for key "1".
                            Utils.dismiss(dialog)
                            RouterUtils.getInstance().launchAgreen("商户入网",
                                NetInUtils.getNetUrl("1"),true,"1")
                        }
                    })
                }else if (UserInfoManager.isAuth("2") && UserInfoManager.isAuth("1") && !UserInfoManager.getIsOpenTs("2")){
                    // 传统没开通
                    UserInfoManager.launchTs("2")
                }else if (UserInfoManager.isAuth("2") && UserInfoManager.isAuth("1") && !UserInfoManager.getIsOpenTs("1")){
                    // 电签没开通
                    UserInfoManager.launchTs("1")
                }else if (UserInfoManager.isAuth("2") && UserInfoManager.isAuth("1") && UserInfoManager.getIsOpenTs("2") && UserInfoManager.getIsOpenTs("1")){
                    //两个都开通
                    //可补充签约
                    isOpenSupplyTs(mContext)
                }
            }
        }

    }

    /**
     * Each branch reads isHasSupply and isHasSupplyTs for both keys. A key with a supplementary
     * signing but no TS gets launchTs. If both keys are in that state, launchMyInfo is called
     * instead. Example: supply "1" with TS and supply "2" without TS gives launchTs("2").
     */
    private fun isOpenSupplyTs(mContext: Context) {
        if (UserInfoManager.isHasSupply("1") || UserInfoManager.isHasSupply("2")){//存在补充签约
            if (UserInfoManager.isHasSupply("1") && !UserInfoManager.isHasSupplyTs("1")  && !UserInfoManager.isHasSupply("2")){//补充签订存在电签
                //开启电签
                UserInfoManager.launchTs("1")
            }else if (UserInfoManager.isHasSupply("1") && UserInfoManager.isHasSupplyTs("1") && !UserInfoManager.isHasSupply("2")){//都开通
                showToast("电签商户已开通TS",mContext)
            }else if (UserInfoManager.isHasSupply("2") && !UserInfoManager.isHasSupplyTs("2") && !UserInfoManager.isHasSupply("1")){
                //开启传统
                UserInfoManager.launchTs("2")
            }else if (UserInfoManager.isHasSupply("2") && UserInfoManager.isHasSupplyTs("2") && !UserInfoManager.isHasSupply("1")){
                showToast("传统商户已开通TS",mContext)
            }else if (UserInfoManager.isHasSupply("2") && !UserInfoManager.isHasSupplyTs("2") && UserInfoManager.isHasSupply("1") && !UserInfoManager.isHasSupplyTs("1")){
                RouterUtils.getInstance().launchMyInfo()
            }else if (UserInfoManager.isHasSupply("2") && !UserInfoManager.isHasSupplyTs("2") && UserInfoManager.isHasSupply("1") && UserInfoManager.isHasSupplyTs("1")){
                UserInfoManager.launchTs("2")
            } else if (UserInfoManager.isHasSupply("2") && UserInfoManager.isHasSupplyTs("2") && UserInfoManager.isHasSupply("1") && !UserInfoManager.isHasSupplyTs("1")){
                UserInfoManager.launchTs("1")
            } else{
                // This branch is reached when every existing supplementary signing already has TS.
                showToast("商户已开通TS",mContext)
            }
        }else{//不存在补充签约
            // With no supplementary signing on either key, there is nothing left to open.
            showToast("商户已开通TS",mContext)
        }
    }

    /**
     * Builds a single-button dialog with status 1 and calls show() itself. Only the right button
     * dismisses it; the left and dismiss callbacks do nothing.
     */
    fun showToast(content: String, mContext: Context) {
        var dialog = ComDialog.Builder(mContext)
            .setStatus(1)
            .setRight("知道了")
            .setContext(content)
            .build()
        dialog.setOnclickListener(object : BaseDialog.OnclickListenerAndDismiss {
            override fun leftListener() {
            }

            override fun rightListener() {
                Utils.dismiss(dialog)
            }

            override fun onDismiss() {

            }

        })
        dialog.show()
    }

    /**
     * Entering BjPay needs at least one authed key and at least one bound terminal.
     */
    fun openBjPay(mContext: Context) {
        // If neither key is authed, the confirm dialog's right button dismisses it and goes to
        // launchMyInfo.
        if (!UserInfoManager.isAuth("2") && !UserInfoManager.isAuth("1")){//未入网
            var dialog = ComDialog.Builder(mContext)
                .setStatus(2)
                .setLeft("否")
                .setTitle("提示")
                .setRight("是")
                .setContext("您还未入网，请先入网。")
                .build()
            dialog.setOnclickListener(object : BaseDialog.OnclickListener{

                override fun leftListener() {
                    Utils.dismiss(dialog)
                }

                override fun rightListener() {
                    Utils.dismiss(dialog)
                    RouterUtils.getInstance().launchMyInfo()
                }

            })
        }else{//已入网
            // A terminal bound on either key is enough, and no choice between keys is made.
            if (UserInfoManager.isBindTerminal("2") || UserInfoManager.isBindTerminal("1")){
                RouterUtils.getInstance().launchBjPay()
            }else{
                var dialog = ComDialog.Builder(mContext)
                    .setStatus(2)
                    .setLeft("否")
                    .setTitle("提示")
                    .setRight("知道了")
                    .setContext("您还未绑定终端，请先绑定终端")
                    .build()
                dialog.setOnclickListener(object : BaseDialog.OnclickListener{

                    override fun leftListener() {
                        Utils.dismiss(dialog)
                    }

                    override fun rightListener() {
                        // Precondition: mContext must be a MainActivity, or the cast on the next
                        // line throws ClassCastException before setSelect(2) is called.
                        Utils.dismiss(dialog)
                        (mContext as MainActivity).setSelect(2)
                    }
                })
            }

        }
    }

}
