/*
 * Shows a merchant's profile and settlement details as two titled sections of key-value rows, and
 * lets the merchant change some of them. Each time the screen resumes, getData asks MInfoPresenter
 * for the data if the merchant is authenticated, and onRefreshSuccess rebuilds every row from the
 * returned info and settlement beans. Some rows carry click listeners that first pass a fast-click
 * guard and then open permission requests, routes or dialogs. The self-settlement switch and the
 * merchant name edit are sent through the presenter; success reloads the list, and a failed switch
 * change rebinds the adapter so the switch returns to its stored state. productId is the key for
 * every UserInfoManager lookup and route.
 */
package com.quabevo.storymer.module.mine.fragment

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sun.sbaselib.base.BaseDialog
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.utils.Utils as BaseUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleFragment
import com.quabevo.storymer.bean.CommonBean
import com.quabevo.storymer.bean.KeyValueBean
import com.quabevo.storymer.bean.MyInfoBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.common.adapter.CommonAdapter
import com.quabevo.storymer.module.common.impl.CommonImpl
import com.quabevo.storymer.module.mine.dialog.MerchantNameChangeDialog
import com.quabevo.storymer.module.mine.mvp.MInfoContacts
import com.quabevo.storymer.module.mine.mvp.MInfoPresenter
import com.quabevo.storymer.staticManager.LoadingPageUtils
import com.quabevo.storymer.staticManager.NetInUtils
import com.quabevo.storymer.utils.LocationUtils
import com.quabevo.storymer.utils.TextUtils
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.quabevo.storymer.widget.dialog.ComDialog

import java.util.ArrayList
import java.util.HashMap

/**
 * Fills the recycler base class with CommonBean sections; MInfoContacts.IView supplies the
 * presenter result callbacks below.
 */
class MyInfoFragment : SunBaseRecycleFragment<MInfoPresenter, CommonAdapter, CommonBean>(),
        MInfoContacts.IView {
    /**
     * Held as a field so onDestroy can dismiss the qualification prompt that onChangeMerchantName
     * builds.
     */
    var mComToastDialogOne: ComDialog? = null
    /**
     * Replaced on each successful refresh; rows that were already built keep using the values from
     * their own refresh.
     */
    var settlement: MyInfoBean.SettlementBean? = null
    /**
     * Read later by click listeners (bank T+S routes, name dialog), so it must hold the latest
     * refresh.
     */
    var info: MyInfoBean.InfoBean? = null
    /**
     * ARouter.inject in initViews overwrites this default when the route supplies an "id"
     * argument.
     */
    @Autowired(name = "id")
    @JvmField
    var productId:String="3"
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        hideTitle()
        mAdapter = CommonAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRefreshLayout.setEnableLoadMore(false)
        // Sets 10 dp margins on the left, right and bottom, with none on top; on a 3.0 density
        // screen each margin becomes 30 px.
        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        var dip2px = ScreenTools.dip2px(mContext, 10F)
        params.setMargins(dip2px, 0, dip2px, ScreenTools.dip2px(mContext, 10F))
        mRecyclerView.layoutParams = params
        // Receives the self-settlement switch toggles from the adapter row that onRefreshSuccess
        // marks as COMMON_HEADER.
        mAdapter?.setCommonImpl(object : CommonImpl {
            override fun onSwitchBtn(item: KeyValueBean?, isChecked: Boolean) {
                // Ignored rapid toggles raise no dialog; rebinding moves the switch back to the
                // saved state.
                if (BaseUtils.isFastClick()) {
                    mAdapter.notifyDataSetChanged()
                    return
                }
                showJsDialog(isChecked)
            }

        })
        showCompleted()

    }

    /**
     * Builds a confirmation whose text depends on the direction of the toggle; isChecked is
     * captured by the listener, so the request sends the state the user asked for.
     */
    fun showJsDialog(isChecked: Boolean) {
        var s = if (isChecked) "开启后，系统将不再自动结算，需要在APP或小程序进行提现操作，请知悉！" else "关闭后，系统将自动结算至结算卡，请知悉！"

        mComToastDialog = ComDialog.Builder(mContext).setStatus(2).setLeft("取消")
                .setTitle("提示").setRight("确定").setContext(s).build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                // Cancelling changes no bean, so rebinding puts the switch back to the state it
                // had before.
                mAdapter.notifyDataSetChanged()
                BaseUtils.dismiss(mComToastDialog)
            }

            override fun rightListener() {
                //请求接口
                BaseUtils.dismiss(mComToastDialog)
                // The loading dialog stays open until onSuccessChange or onFailureChange dismisses
                // it.
                showDialog()
                var map: HashMap<String, String> = HashMap()
                map["merchant_id"] = UserInfoManager.getMerchantId(productId)
                // Uses the same mapping as the switch row: "2" means self-settlement is on, so
                // bean2.isSelected becomes "1".
                map["ts_settle_type"] = if (isChecked) "2" else "1"
                mPresenter?.changeJs(map)
            }

        })
    }
    /**
     * Reloads every time the screen becomes visible, so returning from the bind-card or
     * qualification pages shows fresh data; unauthenticated merchants get the auth page instead of
     * a request.
     */
    override fun onResume() {
        super.onResume()

        if (UserInfoManager.isAuth(productId)) {
            showCompleted()
            getData()
        } else {
            LoadingPageUtils.loadPageAuth(mContext, mLoadPage,productId)
        }
    }
    override fun getData() {
        super.getData()
        var map = HashMap<String, String>()
        // The request is keyed only by product_id; the merchant itself is not part of this map.
        map["product_id"] = Utils.isEmptySetValue(productId)
        mPresenter?.getBaseInfo(map)
    }

    override fun onSuccessChange(entity: BaseResponse<Any>) {
        dismissDialog()
        // Reloading after success makes the switch row reflect the saved settlement type.
        getData()
        showToast("修改成功")
    }

    override fun onFailureChange(entity: BaseResponse<Any>) {
        dismissDialog()
        // The switch has moved on screen; rebinding from the unchanged beans moves it back.
        mAdapter.notifyDataSetChanged()
        showToast(entity.msg)
    }

    /**
     * Builds the full row list from scratch each time, in a fixed order: the basic section first,
     * then the settlement section.
     */
    override fun onRefreshSuccess(entity: BaseResponse<MyInfoBean>?) {
        info = entity?.data?.info
        // With no info, nothing is rebound and the previous rows stay on screen; an authenticated
        // merchant is sent to the auth page.
        if (info==null){

            if (UserInfoManager.isAuth(productId)){
                LoadingPageUtils.loadPageAuth(mContext, mLoadPage,productId)
            }
            return
        }
        var response = BaseResponse<Any>()
        var list: ArrayList<CommonBean> = ArrayList()
        var baseSection = CommonBean()
        baseSection.name = "基本信息"
        var list1: ArrayList<KeyValueBean> = ArrayList()
        list1.add(KeyValueBean("法人姓名", Utils.isEmptySetValue(info?.show_link_person)))
        list1.add(KeyValueBean("商户编号", Utils.isEmptySetValue(info?.merchant_number)))
        var bean = KeyValueBean("商户名称", Utils.isEmptySetValue(info?.name))
        // Both branches add the name row at the same position; only the version with the "修改"
        // action in #CA2845 leads to onChangeMerchantName.
        var isShowMerName = UserInfoManager.getIsShowMerName(productId)
        if (isShowMerName) {
           bean= KeyValueBean("商户名称", "修改", "#CA2845", Utils.isEmptySetValue(info?.name), object : KeyValueBean.OnclickListener {
                override fun onClick() {
                    if (BaseUtils.isFastClick()) {
                        return
                    }
                    onChangeMerchantName()
                }

                override fun onLongClick() {
                }

            })
            list1.add(bean)
        }else{
            list1.add(bean)
        }
        list1.add(KeyValueBean("营业范围", Utils.isEmptySetValue(info?.mcc_name)))
        list1.add(KeyValueBean("手机号", Utils.isEmptySetValue(info?.show_link_phone)))
        list1.add(KeyValueBean("身份证号", Utils.isEmptySetValue(info?.show_id_card)))
        // The qualification row always offers "修改", which goes through the permission and GPS gate
        // in getPerToBc.
        bean = KeyValueBean("商户资质", "修改", "#CA2845", Utils.isEmptySetValue(info?.show_img_text), object : KeyValueBean.OnclickListener {
            override fun onClick() {
                if (BaseUtils.isFastClick()) {
                    return
                }
                getPerToBc()
            }

            override fun onLongClick() {
            }

        })
        list1.add(bean)
        baseSection.list = list1
        list.add(baseSection)
        settlement = entity?.data?.settlement
        var settleSection = CommonBean()
        settleSection.name = "结算信息"
        var list2: ArrayList<KeyValueBean> = ArrayList()
        // The safe call yields null when settlement is missing, and null.equals("1") is false, so
        // a missing settlement shows T+1 with the "开通T+S" action.
        if (settlement?.is_open_ts.equals("1")) {
            list2.add(KeyValueBean("结算周期", "T+S"))
            var bean2 = KeyValueBean("自助结算", "")
            bean2.type = CommonBean.COMMON_HEADER
            // Stored as the strings "1" and "0" instead of a Boolean; for example ts_settle_type
            // "2" gives "1", so the switch shows as on.
            bean2.isSelected = if (settlement?.ts_settle_type.equals("2")) "1" else "0"
            // When the server denies change permission, the switch row is bound from this flag.
            bean2.isEnabled = settlement?.ts_settle_change_power;
            list2.add(bean2)
        } else {
            list2.add(KeyValueBean("结算周期 ", "开通T+S", "#CA2845", "T+1", object : KeyValueBean.OnclickListener {
                override fun onClick() {
                    if (BaseUtils.isFastClick()) {
                        return
                    }
                    // The last argument tells the bank T+S route which product to open: "1" here
                    // and "2" for the scan-code row.
                    RouterUtils.getInstance().launchBankTs(productId,info?.link_person,info?.show_link_person,info?.id_card,"1","1")
                }

                override fun onLongClick() {

                }

            }))
        }
        // The scan-code T+S row appears only for merchants that UserInfoManager reports as having
        // supply.
        var hasSupply = UserInfoManager.isHasSupply(productId)
        if (hasSupply) {
            if (settlement?.is_hunionpay_ts.equals("1")) {
                list2.add(KeyValueBean("扫码TS开通", "T+S"))
            } else {
                list2.add(KeyValueBean("扫码TS开通 ", "开通T+S", "#CA2845", "T+1", object : KeyValueBean.OnclickListener {
                    override fun onClick() {
                        if (BaseUtils.isFastClick()) {
                            return
                        }
                        RouterUtils.getInstance().launchBankTs(productId,info?.link_person,info?.show_link_person,info?.id_card,"1","2")
                    }

                    override fun onLongClick() {

                    }

                }))
            }
        }

        list2.add(KeyValueBean("收款人姓名", Utils.isEmptySetValue(settlement?.payee_name)))
        // If no bank account is shown, the action reads "去绑卡"; otherwise it reads "修改". Both go
        // through getPermission.
        var kabtn = if (!TextUtils.isEmpty(settlement?.show_bank_account)) "修改" else "去绑卡"
        var bean1 = KeyValueBean("结算账户 ", Utils.isEmptySetValue(kabtn), "#CA2845", Utils.isEmptySetValue(settlement?.show_bank_account), object : KeyValueBean.OnclickListener {
            override fun onClick() {
                if (BaseUtils.isFastClick()) {
                    return
                }
                getPermission()
            }

            override fun onLongClick() {
            }

        })
        list2.add(bean1)
        var erro = Utils.isEmptySetValue(settlement?.error_msg)
        // The failure row, built with type 11, is added only when the normalised error message is
        // non-empty, and it sits between the account row and the bank name.
        if (erro.length > 0) {
            list2.add(KeyValueBean("", "修改失败:" + Utils.isEmptySetValue(settlement?.error_msg), 11, "#CA2845"))
        }
        list2.add(KeyValueBean("银行名称", Utils.isEmptySetValue(settlement?.bank_account_name)))
        settleSection.list = list2
        list.add(settleSection)
        // setData takes a BaseResponse, so the built list is wrapped in one before it is handed
        // over.
        response.data = list
        setData(false, false, response)
    }

    /**
     * Opens card binding only when every requested permission is granted; a partial grant shows a
     * toast and stops there.
     */
    fun getPermission() {
        XXPermissions.with(this)
                // 申请读写文件和定位权限
                .permission(PermissionUtils.READAANDWIRTE_LOCATION)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        RouterUtils.getInstance().launchBindDebtCard(productId)
                    }
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        // After a permanent denial the dialog can no longer ask, so the app's
                        // permission settings page is opened instead.
                        if (doNotAskAgain) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                            XXPermissions.startPermissionActivity(mContext, permissions)
                        } else {
                            ToastUtil.showToast(mContext, "获取相关权限失败")
                        }
                    }
                })
    }


    /**
     * Uses the same permission gate as getPermission, then also requires location services to be
     * on before opening the qualification web page.
     */
    fun getPerToBc() {
        XXPermissions.with(this)
                // 申请读写文件和定位权限
                .permission(PermissionUtils.READAANDWIRTE_LOCATION)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        if (LocationUtils.getInstance().isOpen(mContext)) {
                            LocationUtils.getInstance().getGPSConfi(mContext)
                            RouterUtils.getInstance().launchAgreen("商户资质", NetInUtils.getBcUrl(productId), true,productId)
                        } else {
                            // Only asks the user to turn GPS on; the qualification page does not
                            // open, so the user must tap the row again.
                            LocationUtils.getInstance().openGPS1(mContext)
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                            XXPermissions.startPermissionActivity(mContext, permissions)
                        } else {
                            ToastUtil.showToast(mContext, "获取相关权限失败")
                        }
                    }
                })
    }

    /**
     * Kept so onSuccessChangeName can close the edit dialog once the new name is saved.
     */
    var merchantNameChangeDialog: MerchantNameChangeDialog? = null
    //修改商户名称
    fun onChangeMerchantName() {
        // A show_img_status of "0" blocks name editing; the prompt's confirm button leads to the
        // qualification flow instead.
        if (Utils.isEmptySetValue(info?.show_img_status) == "0") {
            mComToastDialogOne = ComDialog.Builder(mContext).setStatus(2).setLeft("取消")
                    .setTitle("提示").setRight("去完善").setContext("请先完善“商户资质”信息；").build()
            mComToastDialogOne?.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    BaseUtils.dismiss(mComToastDialogOne)
                }

                override fun rightListener() {
                    getPerToBc()
                    BaseUtils.dismiss(mComToastDialogOne)
                }
            })
        } else {
            // A new dialog is created on every tap, filled with the current name and the front
            // door photo from the latest info.
            merchantNameChangeDialog = MerchantNameChangeDialog(mContext)
            merchantNameChangeDialog?.show()
            merchantNameChangeDialog?.setContent(Utils.isEmptySetValue(info?.name))
            merchantNameChangeDialog?.setIv(Utils.isEmptySetValue(info?.front_door_photo))
            merchantNameChangeDialog?.setOnclickEditListener(object : MerchantNameChangeDialog.OnclickListener {
                override fun leftListener() {
                    BaseUtils.dismiss(merchantNameChangeDialog)
                }

                override fun rightListener(value: String?) {
                    // Guards against double taps, which would send two rename requests.
                    if (BaseUtils.isFastClick()) {
                        return
                    }
                    changeMerchantName(value)
                }

            })
        }

    }

    var merchantName: String = ""
    //提交商户名称修改
    fun changeMerchantName(name: String?) {
        // Stores the normalised name that was submitted; the request map below uses the same
        // normalised value.
        merchantName = Utils.isEmptySetValue(name)
        showDialog()
        var map = HashMap<String, String>()
        map["merchant_name"] = Utils.isEmptySetValue(name)
        map["merchant_id"] = UserInfoManager.getMerchantId(productId)
        mPresenter?.changeMerchantName(map)
    }

    /**
     * Only success closes the edit dialog, so after a failure the user can fix the name and submit
     * again.
     */
    override fun onSuccessChangeName(entity: BaseResponse<Any>) {
        BaseUtils.dismiss(merchantNameChangeDialog)
        dismissDialog()
        getData()
        ToastUtil.showToast(mContext, entity.msg)
    }

    /**
     * The edit dialog stays open here, and only the loading dialog and a toast show the failure.
     */
    override fun onFailChangeName(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }


    /**
     * Only the qualification prompt is dismissed here; the other dialogs are closed by their own
     * listeners or callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaseUtils.dismiss(mComToastDialogOne)
    }
}
