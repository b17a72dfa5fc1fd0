/*
 * Drives the account page shown inside MineNewFragment: it shows the cached merchant profile,
 * balance, device binding and insurance switch, and sends taps to other screens or to
 * MinePresenter. On each resume, initData repaints every row from the user cached in
 * UserInfoManager, and getData asks the presenter for fresh user info; onSuccessUserInfo then
 * repaints again. The insurance switch and the presenter callbacks share the noCommit flag, so
 * switch states set by code are not sent back as requests. productId, filled by ARouter, chooses
 * which cached user, URLs and routes apply.
 */
package com.quabevo.storymer.module.mine.fragment.child

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.OnClick

import cn.sun.sbaselib.base.BaseDialog
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.Cfsp
import cn.sun.sbaselib.utils.GlideUtils
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.utils.Utils
import cn.sun.sbaselib.widget.switchbutton.SwitchButton

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseFragment
import com.quabevo.storymer.bean.AboutBean
import com.quabevo.storymer.bean.UserBaseInfo
import com.quabevo.storymer.bean.UserInfoBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.database.manager.CacheManager
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.mine.fragment.MineNewFragment
import com.quabevo.storymer.module.mine.mvp.MineContacts
import com.quabevo.storymer.module.mine.mvp.MinePresenter
import com.quabevo.storymer.module.upgrade.UpgradeDialog
import com.quabevo.storymer.retrofit.RequestBodyUtils
import com.quabevo.storymer.staticManager.NetInUtils
import com.quabevo.storymer.utils.CacheUtil
import com.quabevo.storymer.utils.LocationUtils
import com.quabevo.storymer.utils.PhoneUtils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.quabevo.storymer.widget.dialog.ComDialog
import com.quabevo.storymer.widget.header.YcRefreshHeader

import javax.inject.Inject

import me.jessyan.autosize.internal.CancelAdapt

/**
 * MinePresenter reports results through the IView callbacks below; CancelAdapt marks this page as
 * excluded from AutoSize screen adaptation.
 */
class MineChildFragment : SunBaseFragment<MinePresenter?>(),
    MineContacts.IView, CancelAdapt {

    /**
     * Filled by initInject through fragmentComponent; cache clearing and both logout paths use it
     * to delete stored keys by name.
     */
    @Inject
    lateinit var cacheManager: CacheManager

    /**
     * The only view kept as a field, bound by ButterKnife; every other view is looked up by id
     * each time it is used.
     */
    @BindView(R.id.mineIconIv)
    lateinit var mineIconIv: ImageView

    /**
     * Service line number read from preferences in initViews; callTask shows it and dials it.
     */
    var phone: String = ""

    /**
     * Set once in initViews from the parent fragment; initData calls setIsAuth on it at every
     * repaint.
     */
    var parenFragment: MineNewFragment? = null

    /**
     * While true, the insurance switch listener returns at once, so isChecked changes made by code
     * do not call openInsurance.
     */
    var noCommit = false

    /**
     * Replaced by a new dialog on every version tap.
     */
    var upgradeDialog: UpgradeDialog? = null

    /**
     * Snapshot from the last initData, reused by the click handlers; null means no authenticated
     * merchant, which shows the no-auth block.
     */
    private var userInfo: UserInfoBean? = null

    /**
     * Replaced by the routed "id" extra when ARouter.inject runs in initViews; "2" selects
     * getUserCt, any other value getUserDq.
     */
    @Autowired(name = "id")
    @JvmField
    var productId = "2"

    override fun initViews() {
        super.initViews()

        // Runs before the handlers read productId, so they use the routed value rather than the
        // default.
        ARouter.getInstance().inject(this)

        requireView().findViewById<TextView>(R.id.versionValueTv).text = String.format(
            getString(R.string.mine_version_value), "1.4.1"
        )
        // The cache size is computed here once and only read again after onCleanCache finishes.
        requireView().findViewById<TextView>(R.id.mineCleanCacheValueCl).text = String.format(
            getString(R.string.set_cache), CacheUtil.getInstance().getTotalCacheSize(
                mContext
            )
        )

        // Pull-to-refresh reruns getData; the header is closed by finishRefresh, which is only
        // called in onSuccessUserInfo.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { getData() }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setRefreshHeader(YcRefreshHeader(mContext))

        // isEmptySetValue keeps phone non-null, so the label and dial dialog always get a string.
        phone = Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_PHONE_KF"))
        requireView().findViewById<TextView>(R.id.mineKfValueTv).text = Utils.isEmptySetValue(phone)

        parenFragment = parentFragment as MineNewFragment

        // Restores the eye state saved by onEye, which decides whether showCash shows the balance
        // or the mask.
        requireView().findViewById<ImageView>(R.id.eyeIv).isSelected =
            Cfsp.getInstance().getBoolean("SP_CASH_IS_SHOW_CASH", false)
    }

    override fun getLayoutId(): Int = R.layout.mine_fragment_new

    override fun onResume() {
        super.onResume()
        // Repaints from cached data at once, before the request started by getData returns.
        initData()
        getData()
    }

    override fun getData() {
        super.getData()
        // Sends an empty parameter map; the response triggers another repaint in
        // onSuccessUserInfo.
        mPresenter?.getUserInfo(HashMap<String, String>())
    }

    /**
     * Shows or hides each row from userInfo and preferences; it runs on resume and after each
     * user-info success, so every branch must set its views explicitly.
     */
    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Example: productId "2" reads getUserCt; productId "5" reads getUserDq.
        userInfo =
            if (productId == "2") UserInfoManager.getUserCt() else UserInfoManager.getUserDq()

        parenFragment?.setIsAuth()
        // Only ever sets VISIBLE; nothing here hides this row again once it is shown.
        if (userInfo?.show_wx == "1") {
            requireView().findViewById<ConstraintLayout>(R.id.mineWechatCl).visibility = View.VISIBLE
        }
        if (null == userInfo) {
            // A null user shows the no-auth block instead of the user header; the later steps
            // still run and use empty values.
            requireView().findViewById<LinearLayout>(R.id.noAuthChildLl).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.userCl).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.noAuthChildLl).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.userCl).visibility = View.VISIBLE
        }
        /*logout*/ if ("13800000000" == Utils.isEmptySetValue(Cfsp.getInstance()
                .getString("SUN_CFSP_PHONE"))
        ) {
            // Shown only when the stored phone equals this literal; the cash row below uses the
            // opposite test.
            requireView().findViewById<TextView>(R.id.logout1Tv).visibility = View.VISIBLE
        }
        //是否显示提现入口
        if ("13800000000" != Utils.isEmptySetValue(Cfsp.getInstance()
                .getString("SUN_CFSP_PHONE"))
            && userInfo != null
            && userInfo!!.is_bind != "0"
        ) {
            // Needs all three conditions: a different stored phone, a non-null user, and is_bind
            // other than "0".
            requireView().findViewById<ConstraintLayout>(R.id.cashCl).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cashCl).visibility = View.GONE
        }
        //是否显示优惠卷
        val isShowActivity =
            UserInfoManager.isShowActivity(productId)
        // The voucher row depends only on the product's activity flag, not on userInfo.
        if (isShowActivity) {
            requireView().findViewById<ConstraintLayout>(R.id.voucherCl).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.voucherCl).visibility = View.GONE
        }
        //绑定设备
        if (userInfo != null && userInfo!!.is_bind != "0") {
            // A bound device shows the supplement row, unless the merchant type for this product
            // is "2", which hides it again just below.
            requireView().findViewById<TextView>(R.id.equipmentBindTv).text = "已绑定"
            requireView().findViewById<ConstraintLayout>(R.id.mineBlCl).visibility = View.VISIBLE
            if (UserInfoManager.getMerchantType(productId) == "2") {
                requireView().findViewById<ConstraintLayout>(R.id.mineBlCl).visibility = View.GONE
            }
            // supply_status "2" and "0" show supply_text in two different colours; any other
            // value, or null, clears the text.
            when (userInfo?.supply_status) {
                "2" -> {
                    //补录成功
                    requireView().findViewById<TextView>(R.id.mineBlValueTv)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.color_4e7bf5))
                    requireView().findViewById<TextView>(R.id.mineBlValueTv).text = Utils.isEmptySetValue(userInfo?.supply_text)
                }
                "0" -> {
                    //待补录
                    requireView().findViewById<TextView>(R.id.mineBlValueTv)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.color_FF378DF7))
                    requireView().findViewById<TextView>(R.id.mineBlValueTv).text = Utils.isEmptySetValue(userInfo?.supply_text)
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.mineBlValueTv).text = ""
                }
            }
        } else {
            // An unbound user, or a null user, gets the bind prompt and no supplement row.
            requireView().findViewById<TextView>(R.id.equipmentBindTv).text = "去绑定"
            requireView().findViewById<ConstraintLayout>(R.id.mineBlCl).visibility = View.GONE
        }
        //变更小卡
        if (userInfo != null && userInfo!!.auth_status == "0") {
            // auth_status "0" overrides the bind text set above. Example: is_bind "1" with
            // auth_status "0" gives empty text and shows the change row, and onBindSet then does
            // nothing.
            requireView().findViewById<TextView>(R.id.equipmentBindTv).text = ""
            requireView().findViewById<ConstraintLayout>(R.id.mineChangeCl).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.mineChangeCl).visibility = View.GONE
        }
        //头像
        GlideUtils.loadImageRound(
            mContext,
            userInfo?.avatar,
            mineIconIv,
            4
        )
        //姓名
        requireView().findViewById<TextView>(R.id.nameTv).text =
            com.quabevo.storymer.utils.Utils.subText(
                Utils.isEmptySetValue(userInfo?.name), 8
            )
        //商户号
        requireView().findViewById<TextView>(R.id.phoneTv).text =
            "商户号:" + Utils.isEmptySetValue(userInfo?.merchant_number)

        //保险开关
        requireView().findViewById<SwitchButton>(R.id.switchBtn).isChecked =
            userInfo?.insure_is_open == "1"

        // Runs after userInfo is refreshed, so a visible balance shows the new
        // settle_wallet_ts_self.
        showCash()
        // "0" hides the insurance row, "1" shows it locked, "2" shows it. Any other value, or
        // null, leaves the row's visibility as it was.
        when (userInfo?.merchant_insure_power) {
            "0" ->                 //小卡不参与
                requireView().findViewById<ConstraintLayout>(R.id.mineInsCl).visibility = View.GONE
            "1" -> {
                //不允许开启或关闭
                requireView().findViewById<ConstraintLayout>(R.id.mineInsCl).visibility = View.VISIBLE
                // Locked: the switch shows insure_is_open but cannot be toggled.
                requireView().findViewById<SwitchButton>(R.id.switchBtn).isEnabled = false
            }
            "2" -> {
                //允许开启
                requireView().findViewById<ConstraintLayout>(R.id.mineInsCl).visibility = View.VISIBLE
                // The listener is attached only when the power is "2" and insurance is already
                // open; when it is closed, the switch stays disabled and cannot be turned on.
                if (userInfo?.insure_is_open == "1") {
                    requireView().findViewById<SwitchButton>(R.id.switchBtn).isEnabled = true
                    // Each repaint attaches a new listener that replaces the previous one, so it
                    // always reads the current userInfo.
                    requireView().findViewById<SwitchButton>(R.id.switchBtn)
                        .setOnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                            if (noCommit) {
                                // Skips changes made by onSuccessUserInfo and onErrorOpenInsurance
                                // while they set isChecked themselves.
                                return@setOnCheckedChangeListener
                            }
                            // The loading dialog is closed by onSuccessOpenInsurance or
                            // onErrorOpenInsurance.
                            showDialog()
                            val map = HashMap<String, String>()
                            map["merchant_id"] = Utils.isEmptySetValue(userInfo?.merchant_id)
                            map["brand_id"] = Utils.isEmptySetValue(userInfo?.brand_id)
                            if (isChecked) {
                                // The new switch position is sent as "1" for on and "0" for off.
                                map["status"] = "1"
                            } else {
                                map["status"] = "0"
                            }
                            map["is_tip"] = "0"

                            // Success triggers a refetch; an error flips the switch back.
                            mPresenter?.openInsurance(map)
                        }
                } else {
                    //关闭,不允许操作开启
                    requireView().findViewById<SwitchButton>(R.id.switchBtn).isEnabled = false
                }
            }
        }
    }

    /**
     * Shows the balance when the eye is selected and a fixed mask when it is not; null balances
     * become the empty-safe value.
     */
    private fun showCash() {
        if (requireView().findViewById<ImageView>(R.id.eyeIv).isSelected) {
            requireView().findViewById<AppCompatTextView>(R.id.cashMoneyTv).text =
                Utils.isEmptySetValue(userInfo?.settle_wallet_ts_self)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.cashMoneyTv).text = "******"
        }
    }

    @OnClick(R.id.eyeIv)
    fun onEye() {
        // Toggles the eye, saves the new state so initViews restores it next time, then redraws
        // the balance.
        requireView().findViewById<ImageView>(R.id.eyeIv).isSelected = !requireView().findViewById<ImageView>(R.id.eyeIv).isSelected
        Cfsp.getInstance().putBoolean("SP_CASH_IS_SHOW_CASH", requireView().findViewById<ImageView>(R.id.eyeIv).isSelected)
        showCash()
    }

    @OnClick(R.id.mineBlCl)
    fun onBl() {
        getBlUrl()
    }

    fun getBlUrl() {
        // Asks for the permission group first; the page opens only when every permission is
        // granted and GPS is on.
        XXPermissions.with(this)
            .permission(
                PermissionUtils.READAANDWIRTE_LOCATION
            )

            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                    } else {
                        // With GPS off, openGPS1 runs and nothing opens; the user must tap again
                        // after turning it on.
                        if (LocationUtils.getInstance().isOpen(mContext)) {
                            LocationUtils.getInstance().getGPSConfi(mContext)
                            RouterUtils.getInstance().launchAgreen(
                                "扫码补录",
                                NetInUtils.getBlUrl(productId),
                                true,
                                productId
                            )
                        } else {
                            LocationUtils.getInstance().openGPS1(mContext)
                        }
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // A permanent denial sends the user to the app's permission settings; any
                    // other denial only shows a toast.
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

    @OnClick(R.id.voucherCl)
    fun onVoucher() {
        RouterUtils.getInstance().launchVoucher(productId)
    }

    @OnClick(R.id.mineWechatCl)
    fun onWechatAuth() {
        RouterUtils.getInstance().launchWechatAuth(productId)
    }

    @OnClick(R.id.mineChangeCl)
    fun onMineChange() {
        // If userInfo or auth_url is null, toString() yields the text "null", and that text is
        // passed to netIn.
        val url: String = userInfo?.auth_url.toString()
        NetInUtils.netIn(productId, url, mContext)
    }

    @OnClick(2131231255)
    fun onAbout() {
        // The loading dialog stays up until onSuccessAbout or onFailAbout closes it.
        showDialog()
        mPresenter?.getAbout(HashMap<String, String>())
    }

    @OnClick(R.id.rateCl)
    fun onRate() {
        RouterUtils.getInstance().launchRate()
    }

    @OnClick(R.id.mineIconCl)
    fun onMineInfo() {
        RouterUtils.getInstance().launchMyInfo()
    }

    @OnClick(2131231277)
    fun onMsg() {
        RouterUtils.getInstance().launchMsg(0)
    }

    @OnClick(2131230922)
    fun onCashRecord() {
        RouterUtils.getInstance().launchBankList(0)
    }

    @OnClick(2131231261)
    fun onChangePsd() {
        RouterUtils.getInstance().launchPsd(mContext)
    }

    @OnClick(2131231274)
    fun onKf() {
        // Drops taps that isFastClick reports as too quick, so repeated taps do not stack
        // permission requests.
        if (Utils.isFastClick()) return
        callTask()
    }

    @OnClick(2131231265)
    fun onCleanCache() {
        showDialog()
        // Removes three named cacheManager entries, then the files counted by CacheUtil.
        cacheManager.delete("Level_3_linkage")
        cacheManager.delete("KT_3_LINK_LOCAL")
        cacheManager.delete("BLUE_SET_INFO")
        CacheUtil.getInstance().clearAllCache(mContext)
        // Waits a fixed 2 seconds with ignored ticks before closing the loading dialog and reading
        // the new size.
        object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}


            override fun onFinish() {
                // requireView throws if the fragment's view is gone by the time the timer fires;
                // the catch keeps that from crashing the app.
                try {
                    dismissDialog()
                    requireView().findViewById<TextView>(R.id.mineCleanCacheValueCl).text =
                        CacheUtil.getInstance().getTotalCacheSize(
                            mContext
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    @OnClick(R.id.equipmentBindTv)
    fun onBindSet() {
        // auth_status "0" does nothing; is_bind other than "0" opens launchBlueBind; "0" opens
        // launchToBlueBind. A null user has a null is_bind, which is not "0", so it goes to
        // launchBlueBind.
        if (userInfo?.auth_status == "0") {
            return
        }
        if (userInfo?.is_bind != "0") {
            RouterUtils.getInstance().launchBlueBind(productId)
        } else {
            RouterUtils.getInstance().launchToBlueBind(productId)
        }
    }

    @OnClick(R.id.cashTv)
    fun onCashTv() {
        RouterUtils.getInstance().launchCash(productId)
    }

    @OnClick(R.id.privicyCl)
    fun onPrivacy() {
        RouterUtils.getInstance().launchAgreeList(productId)
    }

    @OnClick(2131231280)
    fun onService() {
        RouterUtils.getInstance().launchServiceCenter()
    }

    @OnClick(R.id.versionCl)
    fun onVersion() {
        // The listener shows the loading dialog on start and closes it on success or failure.
        upgradeDialog = UpgradeDialog()
        upgradeDialog!!.setUpgradeListener(object : UpgradeDialog.UpgradeListener {
            override fun onStart() {
                showDialog()
            }

            override fun onSuccess() {
                dismissDialog()
            }

            override fun onFail() {
                dismissDialog()
            }
        })
        // Shows the dialog even if the fragment's state was already saved.
        upgradeDialog!!.showAllowingLoss(childFragmentManager, "upgradeDialog")
    }

    @SuppressLint("SetTextI18n")
    @OnClick(2131231239)
    fun logout() {
        // On confirm it deletes two cache keys (not KT_3_LINK_LOCAL), logs the user out, opens
        // login, finishes the host activity, drops the request token and dismisses the dialog.
        mComToastDialog = ComDialog.Builder(mContext).setStatus(2)
            .setRight(getString(R.string.dialog_sure_one)).setContext(getString(R.string.dialog_logout))
            .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun rightListener() {
                cacheManager.delete("Level_3_linkage")
                cacheManager.delete("BLUE_SET_INFO")
                UserInfoManager.logout(mContext)
                RouterUtils.getInstance().launchLogin(mContext)
                mContext.finish()
                RequestBodyUtils.getInstance().removeToken()
                Utils.dismiss(mComToastDialog)
            }

            override fun leftListener() {
                Utils.dismiss(mComToastDialog)
            }
        })
    }

    //拨打电话
    fun callTask() {
        // Dialing needs CALL_PHONE; once it is granted, a confirmation dialog shows the number,
        // and only its right button dials.
        XXPermissions.with(this)
            .permission(
                Permission.CALL_PHONE,
            )
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                @SuppressLint("SetTextI18n")
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                    } else {
                        mComToastDialog = ComDialog.Builder(mContext).setStatus(2)
                            .setLeft("取消").setTitle("提示").setRight("确定")
                            .setContext("请拨打客服热线：" + phone)
                            .build()
                        mComToastDialog
                            .setOnclickListener(object : BaseDialog.OnclickListener {
                                override fun rightListener() {
                                    Utils.dismiss(mComToastDialog)
                                    PhoneUtils.callPhone(
                                        mContext,
                                        phone
                                    )
                                }

                                override fun leftListener() {
                                    Utils.dismiss(mComToastDialog)
                                }
                            })
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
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
     * Required by the view contract; nothing is done with this result.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {

    }

    override fun initInject() {
        // Must run before cacheManager is used, since the click handlers read it without checking.
        fragmentComponent.inject(this)
    }

    /**
     * Opens the returned path in the agreement page; a null data gives a null path.
     */
    override fun onSuccessAbout(entity: BaseResponse<AboutBean>) {
        dismissDialog()
        RouterUtils.getInstance().launchAgreen(
            "关于我们",
            entity.data?.path
        )
    }

    override fun onFailAbout(entity: BaseResponse<AboutBean>) {
        dismissDialog()
        ToastUtil.showToast(mContext, entity.msg)
    }

    override fun onSuccessUserInfo(entity: BaseResponse<UserBaseInfo>) {
        // Ends pull-to-refresh, then repaints from UserInfoManager's cache rather than from this
        // response body.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        // initData sets the switch's isChecked; the flag stops that change from sending another
        // openInsurance request.
        noCommit = true
        initData()
        noCommit = false
    }

    override fun onFailUserInfo(entity: BaseResponse<UserBaseInfo>) {

    }

    override fun onSuccessOpenInsurance(entity: BaseResponse<Any>) {
        dismissDialog()
        getData()
    }

    /**
     * On failure it refetches, then flips the switch back with noCommit set, so the flip does not
     * send a new request.
     */
    override fun onErrorOpenInsurance(entity: BaseResponse<Any>) {
        dismissDialog()
        getData()
        noCommit = true
        requireView().findViewById<SwitchButton>(R.id.switchBtn).isChecked =
            requireView().findViewById<SwitchButton>(R.id.switchBtn).isChecked.not()
        // The toast shows the server message; the loading dialog was already closed above.
        showToast(entity?.msg)
        noCommit = false
    }

    @OnClick(R.id.authCl)
    fun onAuth() {
        getNetIn()
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.logout1Tv)
    fun onLogout1() {
        // Same confirm flow as logout, with a different warning text; this row is shown only for
        // the stored phone checked in initData.
        mComToastDialog = ComDialog.Builder(mContext).setStatus(2)
            .setRight(getString(R.string.dialog_sure_one)).setContext("注销之后数据将会清空，是否注销")
            .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun rightListener() {
                cacheManager.delete("Level_3_linkage")
                cacheManager.delete("BLUE_SET_INFO")
                UserInfoManager.logout(mContext)
                RouterUtils.getInstance().launchLogin(mContext)
                mContext.finish()
                RequestBodyUtils.getInstance().removeToken()
                Utils.dismiss(mComToastDialog)
            }

            override fun leftListener() {
                Utils.dismiss(mComToastDialog)
            }
        })
    }

    fun getNetIn() {
        // Starts the product's onboarding flow with no URL, unlike onMineChange, which passes
        // auth_url.
        NetInUtils.netIn(productId, mContext)
    }
}
