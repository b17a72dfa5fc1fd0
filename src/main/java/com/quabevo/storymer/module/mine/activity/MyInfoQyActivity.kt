/*
 * Shows a merchant's basic and settlement details as two titled sections in a refreshable list,
 * plus an optional audit-status header above it. On each resume an authorized user triggers
 * getData, which sends product_id to the presenter. The presenter answers through
 * onRefreshSuccess, which stores info and settlement and rebuilds the rows from them. Several
 * actions go back to the presenter and return through the matching success or failure callback:
 * the self-settlement switch goes through a confirmation dialog, and the merchant name is changed
 * through a rename dialog. On success the screen calls getData again, so what it shows always
 * comes from the latest server response. Binding the card and opening qualifications both ask for
 * permissions first and then open other screens through RouterUtils.
 */
package com.quabevo.storymer.module.mine.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sun.sbaselib.base.BaseDialog
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.utils.Utils

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleActivity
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
import com.quabevo.storymer.utils.Utils as AppUtils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.quabevo.storymer.widget.dialog.ComDialog

class MyInfoQyActivity : SunBaseRecycleActivity<MInfoPresenter, CommonAdapter, CommonBean>(), MInfoContacts.IView {
    /**
     * Latest info block from onRefreshSuccess. The header, the row click handlers and the rename
     * dialog all read it, so each of them sees the most recent reply.
     */
    var info: MyInfoBean.InfoBean? = null
    /**
     * Prompt used by onChangeMerchantName when qualifications are incomplete. It is dismissed in
     * onDestroy.
     */
    var mComToastDialogOne: ComDialog? = null



    override fun initInject() {
        activityComponent.inject(this)
    }

    // 由路由参数 id 注入
    @JvmField
    var productId: String = "3"

    /**
     * Set to a new dialog on each rename attempt. It is closed on cancel, on a successful rename
     * and in onDestroy.
     */
    private var merchantNameChangeDialog: MerchantNameChangeDialog? = null

    /**
     * Last name passed to changeMerchantName, after running it through AppUtils.isEmptySetValue.
     */
    var merchantName = ""

    override fun initViews() {
        super.initViews()
        // This must run before anything reads productId, because it fills productId from the
        // route's "id" extra.
        ARouter.getInstance().inject(this)
        setTitle("我的信息")
        // The adapter is created here and handed to the base class through init before any rows
        // arrive.
        mAdapter = CommonAdapter().also { init(it) }
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // All information comes in one response, so only pull-to-refresh stays enabled.
        mRefreshLayout.setEnableLoadMore(false)
        // The list takes the full width, with 10dp margins on the left, right and bottom.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val v = ScreenTools.dip2px(mContext, 10f)
        params.setMargins(v, 0, v, ScreenTools.dip2px(mContext, 10f))
        mRecyclerView.layoutParams = params
        // The adapter reports switch toggles here. Each accepted toggle waits for confirmation in
        // showJsDialog before any request is sent.
        mAdapter?.setCommonImpl(object : CommonImpl {
            override fun onSwitchBtn(item: KeyValueBean?, isChecked: Boolean) {
                // isFastClick drops rapid repeated toggles, so only one confirmation dialog opens
                // per burst; a dropped toggle is rebound to the saved state.
                if (Utils.isFastClick()) {
                    mAdapter.notifyDataSetChanged()
                    return
                }
                showJsDialog(isChecked)
            }
        })
        showCompleted()
    }

    /**
     * 头部信息
     */
    private fun initHeader() {
        // A channel_status of "1" clears the header. Otherwise the header is inflated only while
        // the container is empty, so later refreshes keep the header first built even if
        // audit_status changes.
        if (info?.channel_status != "1") {
            if (mFlHeader.childCount <= 0) {
                val inflate = View.inflate(mContext, R.layout.qy_my_info_header_layout, null)
                val nameTv: TextView = inflate.findViewById(cn.xyf.epay.R.id.nameTv)
                val changeTv: TextView = inflate.findViewById(cn.xyf.epay.R.id.changeTv)
                val descTv: TextView = inflate.findViewById(cn.xyf.epay.R.id.descTv)

                // Audit status "3" shows the rejection text and a visible change button. The
                // button reopens the application flow through NetInUtils.netIn with
                // audit_modify_url.
                if (info?.audit_status == "3") {
                    nameTv.text = "入网申请不通过，请修改后重新提交"
                    changeTv.visibility = View.VISIBLE
                    changeTv.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            NetInUtils.netIn(productId, AppUtils.isEmptySetValue(info?.audit_modify_url), mContext)
                        }
                    })
                }
                // Status "2" hides the change button and shows descTv only when is_bind is "0".
                // For example, is_bind "1" keeps descTv hidden.
                if (info?.audit_status == "2") {
                    changeTv.visibility = View.GONE
                    nameTv.text = "入网申请审核中，请耐心等待"
                    if (info?.is_bind == "0") {
                        descTv.visibility = View.VISIBLE
                    } else {
                        descTv.visibility = View.GONE
                    }
                }
                // Status "1" shows the same pending text as "2" but leaves descTv as the layout
                // defines it. Any other status keeps the layout's default texts.
                if (info?.audit_status == "1") {
                    changeTv.visibility = View.GONE
                    nameTv.text = "入网申请审核中，请耐心等待"
                }
                mFlHeader.addView(inflate)
            }

        } else {
            mFlHeader.removeAllViews()
        }
    }

    /**
     * 自助结算开关确认，ts_settle_type：2 开启，1 关闭
     */
    fun showJsDialog(isChecked: Boolean) {
        // A true isChecked means the user is turning self-settlement on, and the dialog text warns
        // that automatic settlement will stop.
        val content =
            if (isChecked) "开启后，系统将不再自动结算，需要在APP或小程序进行提现操作，请知悉！"
            else "关闭后，系统将自动结算至结算卡，请知悉！"
        // The dialog is stored in the inherited mComToastDialog field so the base class can
        // dismiss it when the screen is destroyed.
        mComToastDialog =
            ComDialog.Builder(mContext).setStatus(2)
                .setLeft("取消").setTitle("提示")
                .setRight("确定").setContext(content).build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            // On cancel, the switch already shows the new position, so rebinding the adapter moves
            // it back to the state in the data.
            override fun leftListener() {
                mAdapter.notifyDataSetChanged()
                Utils.dismiss(mComToastDialog)
            }

            // On confirm, a loading dialog covers the request until onSuccessChange or
            // onFailureChange dismisses it. For example, turning the switch on sends
            // ts_settle_type "2", and turning it off sends "1".
            override fun rightListener() {
                Utils.dismiss(mComToastDialog)
                showDialog()
                val map = HashMap<String, String>()
                map["merchant_id"] = UserInfoManager.getMerchantId(productId)
                map["ts_settle_type"] = if (isChecked) "2" else "1"
                mPresenter?.changeJs(map)
            }
        })
    }

    /**
     * Data is fetched on every resume, so returning from the card-binding or T+S screens shows
     * fresh values. A user who is not authorized gets the auth load page instead of a request.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoManager.isAuth(productId)) {
            showCompleted()
            getData()
        } else
            LoadingPageUtils.loadPageAuth(mContext, mLoadPage, productId)

    }

    /**
     * productId goes through isEmptySetValue before it is sent as product_id.
     */
    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        map["product_id"] = AppUtils.isEmptySetValue(productId)
        mPresenter?.getBaseInfo(map)
    }

    /**
     * The list is reloaded so the switch reflects what the server now stores, rather than the
     * local toggle.
     */
    override fun onSuccessChange(entity: BaseResponse<Any>) {
        dismissDialog()
        getData()
        showToast("修改成功")
    }

    override fun onFailureChange(entity: BaseResponse<Any>) {
        dismissDialog()
        // The switch has moved on screen; rebinding from the unchanged beans moves it back.
        mAdapter.notifyDataSetChanged()
        showToast(entity.msg)
    }

    var settlement: MyInfoBean.SettlementBean? = null
    /**
     * Rows are rebuilt from scratch on every response: a "基本信息" section with nine fixed rows and a
     * "结算信息" section whose rows depend on the audit and T+S flags.
     */
    override fun onRefreshSuccess(entity: BaseResponse<MyInfoBean>?) {
        // info is assigned before initHeader so the header logic reads the new status.
        info = entity?.data?.info
        initHeader()
        // With no info block the list is not rebuilt. If the user is still authorized, the auth
        // load page is shown.
        if (info == null) {
            if (UserInfoManager.isAuth(productId))
                LoadingPageUtils.loadPageAuth(mContext, mLoadPage, productId)
            return
        }
        // The sections are wrapped in a BaseResponse because setData in the base class takes that
        // shape.
        val baseResponse = BaseResponse<Any>()
        val mInfoList = ArrayList<CommonBean>()
        val mInfoBean1 = CommonBean().apply {
            this.name = "基本信息"
        }
        val list1 = ArrayList<KeyValueBean>()
        list1.add(KeyValueBean("商户简称", AppUtils.isEmptySetValue(info?.short_name)))
        list1.add(KeyValueBean("营业执照名称", AppUtils.isEmptySetValue(info?.license_name)))
        list1.add(KeyValueBean("社会信用代码", AppUtils.isEmptySetValue(info?.license_no)))
        list1.add(KeyValueBean("经营范围", AppUtils.isEmptySetValue(info?.mcc_name)))
        list1.add(KeyValueBean("商户所在地", AppUtils.isEmptySetValue(info?.location)))
        list1.add(KeyValueBean("商户联系人", AppUtils.isEmptySetValue(info?.contact_name)))
        list1.add(KeyValueBean("商户联系方式", AppUtils.isEmptySetValue(info?.show_contact_phone)))

        list1.add(KeyValueBean("法人姓名", AppUtils.isEmptySetValue(info?.show_link_person)))
        list1.add(KeyValueBean("法人证件号", AppUtils.isEmptySetValue(info?.show_id_card)))
        mInfoBean1.list = list1

        mInfoList.add(mInfoBean1)
        // Kept in a field so the T+S and switch rows built below can read it.
        settlement = entity?.data?.settlement

        val mInfoBean2 = CommonBean().apply {
            this.name = "结算信息"
        }
        val seList = ArrayList<KeyValueBean>()
        seList.add(KeyValueBean("结算方式", AppUtils.isEmptySetValue(settlement?.show_bank_type)))
        // Only audit status "2" gives the period row a working "开通T+S" action. Other statuses get
        // the same red row with an empty action text and click handlers that do nothing.
        if (info?.audit_status == "2") {
            if (settlement?.is_open_ts != "1")
                // is_open_ts is not "1" here, so the row offers to open T+S. The last two
                // launchBankTs arguments are "1" and "1", while the scan-code row further down
                // passes "1" and "2".
                seList.add(KeyValueBean("结算周期 ", "开通T+S", "#CA2845", AppUtils.isEmptySetValue(settlement?.settlement_period), object : KeyValueBean.OnclickListener {
                    override fun onClick() {
                        if (Utils.isFastClick()) return
                        RouterUtils.getInstance().launchBankTs(productId, info?.link_person, info?.show_link_person, info?.id_card, "1", "1")
                    }

                    override fun onLongClick() {}
                }))
            else {
                seList.add(KeyValueBean("结算周期", AppUtils.isEmptySetValue(settlement?.settlement_period)))
                // Once T+S is open, a switch row of type COMMON_HEADER is added. For example,
                // ts_settle_type "2" gives isSelected "1", so the switch shows on, and toggling it
                // off leads to showJsDialog(false). ts_settle_change_power decides whether the
                // user can toggle it.
                val autoBean = KeyValueBean("自助结算","")
                autoBean.type = CommonBean.COMMON_HEADER
                autoBean.isSelected = if (settlement?.ts_settle_type == "2") "1" else "0"
                autoBean.isEnabled = settlement?.ts_settle_change_power
                seList.add(autoBean)
            }
        } else {
            if (settlement?.is_open_ts != "1")
                seList.add(KeyValueBean("结算周期 ", "", "#CA2845", AppUtils.isEmptySetValue(settlement?.settlement_period), object : KeyValueBean.OnclickListener {
                    override fun onClick() {
                    }

                    override fun onLongClick() {
                    }
                }))
            else {
                // Same switch row as in the status "2" branch, so the switch appears whenever
                // is_open_ts is "1", whatever the audit status.
                seList.add(KeyValueBean("结算周期", AppUtils.isEmptySetValue(settlement?.settlement_period)))
                val autoBean = KeyValueBean("自助结算","")
                autoBean.type = CommonBean.COMMON_HEADER
                autoBean.isSelected = if (settlement?.ts_settle_type == "2") "1" else "0"
                autoBean.isEnabled = settlement?.ts_settle_change_power
                seList.add(autoBean)
            }
        }
        // The scan-code T+S row appears only for accounts where isHasSupply is true. If
        // is_hunionpay_ts is not "1" it shows a fixed "T+1" value with an open action; otherwise
        // it shows a plain "T+S".
        val hasSupply = UserInfoManager.isHasSupply(productId)

        if (hasSupply) {
            // 扫码TS未开通时显示开通入口
            if (settlement?.is_hunionpay_ts != "1")
            seList.add(
                KeyValueBean(
                    "扫码TS开通 ",
                    "开通T+S",
                    "#CA2845",
                    "T+1",
                    object : KeyValueBean.OnclickListener {
                        override fun onClick() {
                            if (Utils.isFastClick()) return
                            RouterUtils.getInstance()
                                .launchBankTs(
                                    productId,
                                    info?.link_person,
                                    info?.show_link_person,
                                    info?.id_card,
                                    "1",
                                    "2"
                                )
                        }

                        override fun onLongClick() {}
                    })
            )
            else seList.add(KeyValueBean("扫码TS开通", "T+S"))
        }

        seList.add(KeyValueBean("结算账户名", AppUtils.isEmptySetValue(settlement?.payee_name)))
        // The action reads "去绑卡" when no bank account is shown and "修改" when one is. Any audit
        // status other than "2" blanks the text, but the click handler below is attached in every
        // case.
        var zhText = if (TextUtils.isEmpty(settlement?.show_bank_account)) {
            "去绑卡"
        } else {
            "修改"
        }
        if (info?.audit_status != "2") zhText = ""
        val accountBean = KeyValueBean("结算账户 ", AppUtils.isEmptySetValue(zhText), "#CA2845", AppUtils.isEmptySetValue(settlement?.show_bank_account), object : KeyValueBean.OnclickListener {
            override fun onClick() {
                if (Utils.isFastClick()) return
                // Binding or changing the card needs the permission check first, and navigation
                // happens only from onGranted.
                getPermission()
            }

            override fun onLongClick() {
            }
        })
        seList.add(accountBean)

        // An extra red row appears only when error_msg is non-empty after passing through
        // isEmptySetValue.
        val errorMsg: String = AppUtils.isEmptySetValue(settlement?.error_msg)
        if (errorMsg.isNotEmpty()) {
            seList.add(KeyValueBean("", "修改失败:" + AppUtils.isEmptySetValue(settlement?.error_msg), 11, "#CA2845"))
        }
        seList.add(KeyValueBean("银行名称", AppUtils.isEmptySetValue(settlement?.bank_account_name)))
        seList.add(KeyValueBean("支行名称", AppUtils.isEmptySetValue(settlement?.bank_detail)))
        mInfoBean2.list = seList
        mInfoList.add(mInfoBean2)
        baseResponse.data = mInfoList
        setData(false, false, baseResponse)
    }

    /**
     * The card-binding screen opens only when every requested permission is granted. A partial
     * grant shows a toast and stops, and a permanent denial sends the user to the app's system
     * permission page.
     */
    fun getPermission() {
        XXPermissions.with(this)
            .permission(PermissionUtils.READAANDWIRTE_LOCATION)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    RouterUtils.getInstance().launchBindDebtCard(productId)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(mContext, permissions)
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败")
                    }
                }
            })
    }

    /**
     * Same permission flow as getPermission. After a full grant it also checks that location is
     * on: if so, it calls getGPSConfi and opens the "商户资质" page from NetInUtils.getBcUrl. If
     * location is off, it only calls openGPS1, so the user has to act again to reach the page.
     */
    fun getPerToBc() {
        XXPermissions.with(this)
            .permission(PermissionUtils.READAANDWIRTE_LOCATION)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    if (LocationUtils.getInstance().isOpen(mContext)) {
                        LocationUtils.getInstance().getGPSConfi(mContext)
                        RouterUtils.getInstance()
                            .launchAgreen("商户资质", NetInUtils.getBcUrl(productId), true, productId)
                    } else LocationUtils.getInstance().openGPS1(mContext)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予相关权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(mContext, permissions)
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败")
                    }
                }
            })
    }

    fun getMerchantNameChangeDialog(): MerchantNameChangeDialog? {
        return merchantNameChangeDialog
    }


    fun setMerchantNameChangeDialog(merchantNameChangeDialog: MerchantNameChangeDialog?) {
        this.merchantNameChangeDialog = merchantNameChangeDialog
    }

    /**
     * 修改商户名称
     */
    fun onChangeMerchantName() {
        // A show_img_status of "0" means qualifications must be completed first, and the "去完善"
        // button leads to getPerToBc. Any other value goes straight to the rename dialog.
        if (AppUtils.isEmptySetValue(info?.show_img_status) == "0") {
            mComToastDialogOne = ComDialog.Builder(mContext)
                .setStatus(2)
                .setLeft("取消").setTitle("提示").setRight("去完善")
                .setContext("请先完善“商户资质”信息；")
                .build()
            mComToastDialogOne?.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialogOne)
                }

                override fun rightListener() {
                    getPerToBc()
                    Utils.dismiss(mComToastDialogOne)
                }
            })
        } else {
            // A new dialog is created on each call, prefilled with the current name and the front
            // door photo. The field then points at this latest instance.
            merchantNameChangeDialog = MerchantNameChangeDialog(mContext)
            merchantNameChangeDialog?.show()
            merchantNameChangeDialog?.setContent(AppUtils.isEmptySetValue(info?.name))
            merchantNameChangeDialog?.setIv(AppUtils.isEmptySetValue(info?.front_door_photo))
            merchantNameChangeDialog?.setOnclickEditListener(object : MerchantNameChangeDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(merchantNameChangeDialog)
                }

                override fun rightListener(value: String?) {
                    // The fast-click guard keeps repeated taps from sending duplicate rename
                    // requests.
                    if (Utils.isFastClick()) return
                    changeMerchantName(value)
                }

            })
        }
    }

    fun changeMerchantName(name: String?) {
        // The submitted name is kept in merchantName and also sent with the merchant id. The
        // result returns through onSuccessChangeName or onFailChangeName.
        merchantName = AppUtils.isEmptySetValue(name)
        showDialog()
        val map = HashMap<String, String>()
        map["merchant_name"] = AppUtils.isEmptySetValue(name)
        map["merchant_id"] = UserInfoManager.getMerchantId(productId)
        mPresenter?.changeMerchantName(map)
    }

    /**
     * On success the rename dialog closes, the data reloads and the server's message is shown.
     */
    override fun onSuccessChangeName(entity: BaseResponse<Any>) {
        Utils.dismiss(merchantNameChangeDialog)
        dismissDialog()
        getData()
        ToastUtil.showToast(mContext, entity.msg)
    }

    /**
     * On failure the rename dialog stays open, so the user can edit the name and submit again.
     */
    override fun onFailChangeName(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The base class dismisses mComToastDialog; the rename dialogs are dismissed here.
        Utils.dismiss(mComToastDialogOne)
        Utils.dismiss(merchantNameChangeDialog)
    }
}
