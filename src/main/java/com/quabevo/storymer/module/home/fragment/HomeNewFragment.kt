/*
 * Home tab screen hosted by MainActivity: it asks HomePresenter for dashboard data, fills today's
 * transaction and settlement figures, and feeds a function-icon row and an optional banner row
 * into HomeAdapter. Each successful load is stored as JSON under KT_HOME_DATA and read back when a
 * refresh fails. Other presenter callbacks (insurance, user base info, Pp prompts) and the upgrade
 * check build ComDialog prompts held in fields. Their right buttons route to other screens, often
 * after an XXPermissions request and a GPS check, with the shared productId field carrying the
 * chosen product into the asynchronous permission callback. Most actions need
 * UserInfoManager.isAuth() and otherwise switch MainActivity to tab 2; initViews registers on
 * EventBus and starts the requests, and onDestroy unregisters and dismisses the dialog fields.
 */
package com.quabevo.storymer.module.home.fragment

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import cn.sun.sbaselib.base.BaseDialog
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import cn.sun.sbaselib.utils.Cfsp
import cn.sun.sbaselib.utils.JsonUtils
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.utils.Utils
import cn.sun.sbaselib.widget.tablayout.UnreadMsgUtils
import cn.sun.sbaselib.widget.title.LoadingStatus
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseFragment
import com.quabevo.storymer.bean.HomeMutilBean
import com.quabevo.storymer.bean.InsuranceBean
import com.quabevo.storymer.bean.MsgBean
import com.quabevo.storymer.bean.ToastPpBean
import com.quabevo.storymer.bean.UpgradeBean
import com.quabevo.storymer.bean.UserBaseInfo
import com.quabevo.storymer.bean.UserInfoBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.database.manager.CacheManager
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.home.adapter.HomeAdapter
import com.quabevo.storymer.module.home.impl.GridListener
import com.quabevo.storymer.module.home.mvp.HomeContacts
import com.quabevo.storymer.module.home.mvp.HomePresenter
import com.quabevo.storymer.module.main.activity.MainActivity
import com.quabevo.storymer.module.upgrade.UpgradeDialog
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import com.quabevo.storymer.staticManager.AllTemManager
import com.quabevo.storymer.staticManager.NetInUtils
import com.quabevo.storymer.utils.CloneUtils
import com.quabevo.storymer.utils.LocationUtils
import com.quabevo.storymer.utils.PhoneUtils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.quabevo.storymer.widget.dialog.ComDialog
import com.quabevo.storymer.widget.header.YcRefreshHeader
import javax.inject.Inject
import kotlinx.android.synthetic.main.home_new_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * HomePresenter delivers its results back through the HomeContacts.IView callbacks that this class
 * overrides below.
 */
class HomeNewFragment : SunBaseFragment<HomePresenter>(), HomeContacts.IView {
    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: HomeAdapter
    var upgradeDialog: UpgradeDialog? = null
    /**
     * Backing list handed to HomeAdapter once at construction; later updates reach the adapter
     * through setNewData, not through this list.
     */
    private var data: MutableList<HomeMutilBean> = mutableListOf()
    /**
     * Scratch list rebuilt by initData on every load and then deep-copied, so the adapter never
     * holds these exact item objects.
     */
    private val homeData = ArrayList<HomeMutilBean>()

    /**
     * Filled by initInject; onRefreshFail and initData read and write the home cache through it.
     */
    @Inject
    lateinit var cacheManager: CacheManager
    /**
     * Set by casting mContext in initViews, so a host that is not MainActivity makes that cast
     * throw ClassCastException.
     */
    lateinit var mActivity: MainActivity

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.home_new_fragment
    }

    @OnClick(R.id.homeMsg)
    fun onMsg() {
        // Type 2 sends authenticated users to the message list and others to tab 2.
        showAuthDialog(2)
    }

    @OnClick(R.id.homeKf)
    fun onKf() {
        // Debounce: a second tap within Utils.isFastClick's window is dropped before any
        // permission request starts.
        if (Utils.isFastClick()) {
            return
        }
        callTask()
    }

    /**
     * Customer-service number set by initData from server data; before the first load it is empty,
     * so the call prompt shows no number.
     */
    var phone = ""


    override fun initViews() {
        super.initViews()

        // Needed for onMessageEvent to receive MsgBean events; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)

        hideTitle()
        mActivity = mContext as MainActivity
        // Load-more is off, so pull-to-refresh is the only gesture, and it reruns getData.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setRefreshHeader(YcRefreshHeader(mContext))
        refreshLayout.setOnRefreshListener {
            getData()
        }
        mAdapter = HomeAdapter(data)
        recyclerView.adapter = mAdapter
        // Nested scrolling is off, so the list scrolls with its enclosing container rather than on
        // its own.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.VERTICAL, false
        )
        initUpgrade()
        showLoading()
        showCompleted()
        // Insurance and the JS user info are requested only here, once per view creation, while
        // getData's requests repeat on each refresh.
        mPresenter?.getInsurance(HashMap())
        mPresenter?.getUserBaseInfoJs(HashMap())
        getData()
        // Forwards icon taps from the grid rows to setIconIntent with the tapped position and
        // icon.
        mAdapter.setGridListener(object : GridListener {
            override fun onItemListener(pos: Int, item: HomeMutilBean.IconBean) {
                setIconIntent(pos, item)
            }

        })
    }

    /**
     * Runs on first display and on each pull-to-refresh: fetches messages, user base info, home
     * data (request) and the Pp prompt data, and hides keyboardPay each time.
     */
    override fun getData() {
        super.getData()
        AllTemManager().getMsg()
        keyboardPay.visibility = View.GONE
        mPresenter?.getUserBaseInfo(HashMap())
        mPresenter?.request(HashMap())
        mPresenter?.toastPp(HashMap())
    }

    override fun onSuccessInsurance(entity: BaseResponse<MutableList<InsuranceBean>?>?) {
        // Passes the list to showInsuranceBean, which ignores null or empty data.
        showInsuranceBean(entity?.data)
    }

    /**
     * Empty on purpose in effect: a failed insurance call builds no prompt and shows no message.
     */
    override fun onErrorInsurance(entity: BaseResponse<MutableList<InsuranceBean>?>?) {

    }

    /**
     * Ends the loading state and the refresh animation, then fills the screen; a null entity makes
     * the !! throw a NullPointerException.
     */
    override fun onRefreshSuccess(entity: BaseResponse<HomeMutilBean>?) {
        showCompleted()
        refreshCompleted()
        initData(entity!!.data)
    }

    /**
     * Needs CALL_PHONE before offering the call; the number comes from the phone field at the
     * moment the dialog is built.
     */
    fun callTask() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CALL_PHONE)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant shows a toast and stops without building the dialog.
                    if (!allGranted) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }

                    // Assigned to the inherited mComToastDialog, which replaces any earlier dialog
                    // stored there.
                    mComToastDialog = ComDialog.Builder(mContext)
                        .setStatus(2)
                        .setLeft("取消")
                        .setTitle("提示")
                        .setRight("确定")
                        .setContext("请拨打客服热线：$phone").build()


                    mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                        override fun leftListener() {
                            Utils.dismiss(mComToastDialog)
                        }

                        override fun rightListener() {
                            Utils.dismiss(mComToastDialog)
                            // Dismisses first, then dials the number that initData stored in
                            // phone.
                            PhoneUtils.callPhone(mContext, phone)
                        }
                    })
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // A permanent denial opens the app's system permission page; an ordinary
                    // denial only shows a toast.
                    if (doNotAskAgain) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予拨打电话权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(mContext, permissions)
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败")
                    }
                }
            })
    }

    /**
     * Unauthenticated users are sent to tab 2. An icon with type "1" opens a web page titled
     * item.title with the encrypted item.path. Any other type dispatches on item.location codes
     * "1" to "8", for example "3" opens launchDeal(1); a null location or an unlisted code does
     * nothing.
     */
    private fun setIconIntent(pos: Int, item: HomeMutilBean.IconBean) {
        if (UserInfoManager.isAuth()) {
            if (item.type == "1") {
                RouterUtils.getInstance().launchAgreen(
                    Utils.isEmptySetValue(item.title), RequestBodyUtils
                        .getInstance().encryptHkPhone(
                            Utils.isEmptySetValue(item.path)
                        )
                )
            } else {
                item.location?.let {
                    when (it) {
                        "1" -> {
                            RouterUtils.getInstance().launchMyInfo()
                        }
                        "2" -> {
                            RouterUtils.getInstance().launchDeal(0)
                        }
                        "3" -> {
                            RouterUtils.getInstance().launchDeal(1)
                        }
                        "4" -> {
                            TsUtils.openTs(mContext)
                        }
                        "5" -> {
                            RouterUtils.getInstance().launchRate()
                        }
                        "6" -> {
                            RouterUtils.getInstance().launchBlueBind("3")
                        }
                        "7" -> {
                            TsUtils.openBjPay(mContext)
                        }
                        "8" -> {
                            RouterUtils.getInstance().launchAppreciation(item.pid)
                        }
                    }
                }
            }

        } else {
            mActivity.setSelect(2)
        }
    }

    /**
     * EventBus delivers this on the main thread, so the badge on msgTv can be updated directly
     * from message_count; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MsgBean?) {
        if (event != null) {
            UnreadMsgUtils.show(msgTv, event.message_count, 4)
        }
    }

    /**
     * Types 0 and 1 open the scanner with that mode and type 2 opens the message list; any other
     * type does nothing even when authenticated.
     */
    private fun showAuthDialog(type: Int) {
        if (UserInfoManager.isAuth()) {
            when (type) {
                0 -> {
                    RouterUtils.getInstance().launchScan(0)
                }
                1 -> {
                    RouterUtils.getInstance().launchScan(1)
                }
                2 -> {
                    RouterUtils.getInstance().launchMsg(0)
                }
            }
        } else {
            mActivity.setSelect(2)
        }
    }

    /**
     * pos is the value openServer forwarded: 0 closes mComToastDialogZero and any other value
     * closes mComToastDialogOne. Base info is then reloaded so dependent prompts reflect the new
     * state.
     */
    override fun onSuccessOpenInsurance(entity: BaseResponse<Any>?, pos: Int) {
        dismissDialog()
        if (pos == 0) {
            Utils.dismiss(mComToastDialogZero)
        } else {
            Utils.dismiss(mComToastDialogOne)
        }

        mPresenter?.getUserBaseInfo(HashMap())
    }

    /**
     * Only the loading dialog closes on failure; the insurance prompt stays open so the user can
     * retry.
     */
    override fun onErrorOpenInsurance(entity: BaseResponse<Any>?, pos: Int) {
        dismissDialog()
        showToast(entity?.msg)
    }


    /**
     * Offline fallback: the last successful home data is parsed from the cache and shown. When the
     * cache is empty the screen keeps whatever it already had.
     */
    override fun onRefreshFail(entity: BaseResponse<*>?) {
        super.onRefreshFail(entity)
        refreshCompleted()
        val cache = cacheManager.queryValue("KT_HOME_DATA")
        if (!TextUtils.isEmpty(cache)) {
            val bean =
                JsonUtils.fromJson(cache, HomeMutilBean::class.java)
            initData(bean)
        }

    }

    override fun onError(msg: String?, isToast: Boolean) {
        super.onError(msg, isToast)
        refreshCompleted()
    }

    fun initData(data: HomeMutilBean) {
        // The prompt is built only when is_edit_bank.status is exactly "0"; a null is_edit_bank
        // compares as null and is skipped.
        if (data.is_edit_bank?.status == "0") {
            mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(2)
                .setLeft("取消")
                .setTitle("提示")
                .setRight("确定")
                .setContext("您已产生退费订单，请修改结算卡。").build()

            mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }

                override fun rightListener() {
                    Utils.dismiss(mComToastDialog)
                    RouterUtils.getInstance().launchBindDebtCard(
                        data.is_edit_bank?.product_id
                    )
                }
            })
        }

        // The number is also written to preferences under SP_PHONE_KF, in addition to the phone
        // field used by callTask.
        phone = data.customer_service_phone
        Cfsp.getInstance().putString("SP_PHONE_KF", phone)
        titleBackTv.text = Utils.isEmptySetValue(data.title)

        // Cleared first so repeated refreshes do not pile up rows.
        homeData.clear()
        homeTodayValueTv.text = Utils.isEmptySetDouble(data.today_transaction)
        homeJyTv.text = Utils.isEmptySetInt(data.today_transaction_num)
        homeJsValueTv.text = Utils.isEmptySetDouble(data.today_settlement)
        homeJsNumTv.text = Utils.isEmptySetInt(data.today_settlement_num)

        // Saved on every initData, including a load taken from the cache, so the cache always
        // holds the most recently shown data.
        cacheManager.saveOrUpdate("KT_HOME_DATA", JsonUtils.toJson(data))
        // The function row is always first; a banner row follows only when data.banner is a
        // non-empty list, so no banners gives a single row.
        homeData.add(HomeMutilBean(HomeMutilBean.HOME_FUNCTION, 0, data.icon))
        if (Utils.checkListNotNull(data.banner)) {
            homeData.add(HomeMutilBean(HomeMutilBean.HOME_BANNER, data.banner, null))
        }


        // The adapter gets fresh copies rather than the items held in homeData.
        val list = deepHomeData(homeData)

        // Clears the adapter's current list before setNewData so stale rows do not remain if the
        // same list instance is reused.
        mAdapter.data.clear()
        mAdapter.setNewData(list)

        // Both audit prompts are evaluated again on every load, including loads taken from the
        // cache.
        showQyDialog(data)
        showQyJsDialog(data)
    }

    /**
     * Prompt dialogs are kept in fields so onDestroy can dismiss them and so showJs and showBc
     * methods can check isShowing before building another.
     */
    var mComToastDialogZero: ComDialog? = null
    var mComToastDialogOne: ComDialog? = null
    var mComToastDialogJsCt: ComDialog? = null
    var mComToastDialogJsDq: ComDialog? = null
    var mComToastDialogBcCt: ComDialog? = null
    var mComToastDialogBcDq: ComDialog? = null
    var mComToastDialogPp: ComDialog? = null
    var mComToastDialogPpCt: ComDialog? = null

    var mComToastDialogQy: ComDialog? = null
    var mComToastDialogQyJs: ComDialog? = null

    /**
     * Set by a prompt's right button just before a permission request, then read inside the
     * asynchronous callback; the most recently clicked prompt decides the value.
     */
    var productId = ""

    /**
     * Entry 0 goes to showZero (pos 0) and entry 1 to showOne (pos 1); any further entries are
     * ignored. For example, a list of three builds One from data[1], then Zero from data[0], and
     * skips data[2].
     */
    fun showInsuranceBean(data: List<InsuranceBean>?) {
        if (data.isNullOrEmpty()) {
            return
        }

        if (data.size >= 2) {
            showOne(data[1])
            showZero(data[0])
        } else if (data.size == 1) {
            showZero(data[0])
        }

    }

    /**
     * Nothing is built when content is null or empty. The left button is hidden, so only the right
     * path is reachable from the dialog buttons.
     */
    private fun showPpDq(data: ToastPpBean?) {
        if (TextUtils.isEmpty(data?.content)) {
            return
        }
        mComToastDialogPp = ComDialog.Builder(mContext)
            .setStatus(2)
            .setTitle("提示")
            .setRight("去修改")
            .hideLeft()
            .setContext(Utils.isEmptySetValue(data?.content)).build()
        mComToastDialogPp?.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                Utils.dismiss(mComToastDialogPp)
            }

            override fun rightListener() {
                Utils.dismiss(mComToastDialogPp)
                // productId must be set before getBlUrl, which reads it inside the permission
                // callback.
                productId = Utils.isEmptySetValue(data?.productId)
                getBlUrl()
            }
        })
    }


    /**
     * Same flow as showPpDq but for the ct entry, stored in its own field so both prompts can
     * exist at once.
     */
    private fun showPpCt(data: ToastPpBean?) {
        if (TextUtils.isEmpty(data?.content)) {
            return
        }
        mComToastDialogPpCt = ComDialog.Builder(mContext)
            .setStatus(2)
            .setTitle("提示")
            .setRight("去修改")
            .hideLeft()
            .setContext(Utils.isEmptySetValue(data?.content)).build()
        mComToastDialogPpCt?.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                Utils.dismiss(mComToastDialogPpCt)
            }

            override fun rightListener() {
                Utils.dismiss(mComToastDialogPpCt)
                productId = Utils.isEmptySetValue(data?.productId)
                getBlUrl()
            }
        })
    }

    /**
     * Requires every permission in READAANDWIRTE_LOCATION. With location turned on, it reads the
     * GPS fix and opens the web page built from productId. With location off, it only asks to
     * enable GPS, and the user must press the button again.
     */
    fun getBlUrl() {
        XXPermissions.with(this) // 申请多个权限
            .permission(PermissionUtils.READAANDWIRTE_LOCATION)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    // 定位
                    if (LocationUtils.getInstance().isOpen(mContext)) {
                        LocationUtils.getInstance().getGPSConfi(mContext)
                        RouterUtils.getInstance()
                            .launchAgreen(
                                "扫码补录",
                                NetInUtils.getBlUrl(productId),
                                true,
                                productId
                            )
                    } else {
                        LocationUtils.getInstance().openGPS1(mContext)
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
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
     * Built only when is_tip is "1". The open button does not dismiss the dialog;
     * onSuccessOpenInsurance does that after the server replies, so on failure the dialog stays
     * up.
     */
    fun showOne(data: InsuranceBean) {
        if (data.is_tip == "1") {
            mComToastDialogOne = ComDialog.Builder(mContext)
                .setStatus(2)
                .setLeft("取消")
                .setTitle("提示")
                .setRight("开通")
                .setContext(data.merchant_name + "是否开通保障业务").build()

            mComToastDialogOne?.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialogOne)
                }

                override fun rightListener() {
                    openServer(data, 1)
                }
            })
        }
    }

    /**
     * Same as showOne for the first insurance entry; pos 0 tells onSuccessOpenInsurance to close
     * this dialog.
     */
    fun showZero(data: InsuranceBean) {
        if (data.is_tip == "1") {
            mComToastDialogZero = ComDialog.Builder(mContext)
                .setStatus(2)
                .setLeft("取消")
                .setTitle("提示")
                .setRight("开通")
                .setContext(data.merchant_name + "是否开通保障业务").build()

            mComToastDialogZero?.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialogZero)
                }

                override fun rightListener() {
                    openServer(data, 0)
                }
            })
        }
    }

    /**
     * Debounced, then shows a loading dialog and sends the merchant and brand ids with status and
     * is_tip fixed to "1". pos passes through the presenter unchanged so the result callback can
     * close the matching dialog.
     */
    fun openServer(data: InsuranceBean?, pos: Int) {
        if (Utils.isFastClick()) {
            return
        }
        showDialog()
        val map = HashMap<String, String>()
        map["merchant_id"] = Utils.isEmptySetValue(data?.merchant_id)
        map["brand_id"] = Utils.isEmptySetValue(data?.brand_id)
        map["status"] = "1"
        map["is_tip"] = "1"
        mPresenter?.openInsurance(map, pos)
    }

    /**
     * Built only when is_show_text is "1". If this field's dialog is still showing it returns
     * early, so repeated base-info loads do not stack copies.
     */
    fun showJsCt(data: UserInfoBean?) {
        if (data?.is_show_text == "1") {
            if (mComToastDialogJsCt?.isShowing() == true) {
                return
            }
            mComToastDialogJsCt = ComDialog.Builder(mContext)
                .setStatus(2)
                .setLeft("取消")
                .setTitle("提示")
                .setRight("补充")
                .setContext(Utils.isEmptySetValue(data?.show_text)).build()

            mComToastDialogJsCt?.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialogJsCt)
                }

                // productId is set before getPermission because that method's callback reads it
                // later.
                override fun rightListener() {
                    productId = Utils.isEmptySetValue(data?.product_id)
                    getPermission()
                    Utils.dismiss(mComToastDialogJsCt)
                }
            })
        }
    }

    /**
     * Same as showJsCt but for the DQPOS entry, with its own field so both prompts can coexist.
     */
    fun showJsDq(data: UserInfoBean?) {
        if (data?.is_show_text == "1") {
            if (mComToastDialogJsDq?.isShowing() == true) {
                return
            }
            mComToastDialogJsDq = ComDialog.Builder(mContext)
                .setStatus(2)
                .setLeft("取消")
                .setTitle("提示")
                .setRight("补充")
                .setContext(Utils.isEmptySetValue(data?.show_text)).build()

            mComToastDialogJsDq?.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialogJsDq)
                }

                override fun rightListener() {
                    productId = Utils.isEmptySetValue(data?.product_id)
                    getPermission()
                    Utils.dismiss(mComToastDialogJsDq)
                }
            })
        }
    }

    /**
     * Driven by is_show_img and show_img_text instead of the text fields; its right button goes
     * through getPerToBc.
     */
    fun showBcCt(data: UserInfoBean?) {
        if (data?.is_show_img == "1") {
            if (mComToastDialogBcCt?.isShowing() == true) {
                return
            }
            mComToastDialogBcCt = ComDialog.Builder(mContext)
                .setStatus(2)
                .setLeft("取消")
                .setTitle("提示")
                .setRight("补充")
                .setContext(Utils.isEmptySetValue(data?.show_img_text)).build()

            mComToastDialogBcCt?.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialogBcCt)
                }

                override fun rightListener() {
                    productId = Utils.isEmptySetValue(data?.product_id)
                    getPerToBc()
                    Utils.dismiss(mComToastDialogBcCt)
                }
            })
        }
    }

    /**
     * DQPOS counterpart of showBcCt, keeping its own field and isShowing guard.
     */
    fun showBcDq(data: UserInfoBean?) {
        if (data?.is_show_img == "1") {
            if (mComToastDialogBcDq?.isShowing() == true) {
                return
            }
            mComToastDialogBcDq = ComDialog.Builder(mContext)
                .setStatus(2)
                .setLeft("取消")
                .setTitle("提示")
                .setRight("补充")
                .setContext(Utils.isEmptySetValue(data?.show_img_text)).build()

            mComToastDialogBcDq?.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialogBcDq)
                }

                override fun rightListener() {
                    productId = Utils.isEmptySetValue(data?.product_id)
                    getPerToBc()
                    Utils.dismiss(mComToastDialogBcDq)
                }
            })
        }
    }

    /**
     * After a full grant it opens the bind-card screen for productId directly, without the GPS
     * check used by getBlUrl and getPerToBc.
     */
    fun getPermission() {
        XXPermissions.with(this) // 申请多个权限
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
                    if (doNotAskAgain) {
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
     * Same permission and GPS flow as getBlUrl, but opens the page from NetInUtils.getBcUrl for
     * the current productId.
     */
    fun getPerToBc() {
        XXPermissions.with(this) // 申请多个权限
            .permission(PermissionUtils.READAANDWIRTE_LOCATION)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    // 定位
                    if (LocationUtils.getInstance().isOpen(mContext)) {
                        LocationUtils.getInstance().getGPSConfi(mContext)
                        RouterUtils.getInstance()
                            .launchAgreen(
                                "商户资质",
                                NetInUtils.getBcUrl(productId),
                                true,
                                productId
                            )
                    } else {
                        LocationUtils.getInstance().openGPS1(mContext)
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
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
     * Nothing happens when both CTPOS and DQPOS are null. Only when CTPOS is bound and DQPOS is
     * not does DQPOS get built first; every other combination builds CTPOS first. Each show method
     * checks its flag through ?., so a single null entry is simply skipped.
     */
    override fun onSuccessJs(entity: BaseResponse<UserBaseInfo>?) {
        val be = entity?.data
        val ct = be?.CTPOS
        val dcq = be?.DQPOS

        if (ct == null && dcq == null) {
            return
        }

        if (ct?.is_bind == "1" && dcq?.is_bind == "1") {
            showJsCt(ct)
            showJsDq(dcq)
        } else if (ct?.is_bind == "1" && dcq?.is_bind != "1") {
            showJsDq(dcq)
            showJsCt(ct)
        } else if (ct?.is_bind != "1" && dcq?.is_bind == "1") {
            showJsCt(ct)
            showJsDq(dcq)
        } else {
            showJsCt(ct)
            showJsDq(dcq)
        }
        // The image prompts are evaluated after the text prompts for both entries, regardless of
        // bind state.
        showBcCt(ct)
        showBcDq(dcq)

    }


    /**
     * Built only when net_audit exists with status "1"; the right button hands product_id and
     * target_url to NetInUtils.netIn.
     */
    private fun showQyDialog(data: HomeMutilBean) {
        val netAudit = data.net_audit
        if (netAudit == null || netAudit.status != "1") {
            return
        }
        mComToastDialogQy = ComDialog.Builder(mContext)
            .setStatus(2)
            .setLeft("以后再说")
            .setTitle("提示")
            .setRight("立即修改")
            .setContext(Utils.isEmptySetValue(netAudit.text)).build()

        mComToastDialogQy?.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                Utils.dismiss(mComToastDialogQy)
            }

            override fun rightListener() {
                Utils.dismiss(mComToastDialogQy)
                NetInUtils.netIn(
                    netAudit.product_id,
                    netAudit.target_url,
                    mContext
                )
            }
        })
    }

    /**
     * A null settle_audit compares as null, not "1", and returns early; otherwise the right button
     * opens the bind-card screen for its product_id.
     */
    private fun showQyJsDialog(data: HomeMutilBean) {
        if (data.settle_audit?.status != "1") {
            return
        }

        mComToastDialogQyJs = ComDialog.Builder(mContext)
            .setStatus(2)
            .setLeft("以后再说")
            .setTitle("提示")
            .setRight("立即修改")
            .setContext(Utils.isEmptySetValue(data.settle_audit?.text)).build()

        mComToastDialogQyJs?.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                Utils.dismiss(mComToastDialogQyJs)
            }

            override fun rightListener() {
                Utils.dismiss(mComToastDialogQyJs)
                RouterUtils.getInstance().launchBindDebtCard(
                    data.settle_audit?.product_id
                )
            }
        })
    }

    //深拷贝列表中的每一项，生成新的列表
    private fun deepHomeData(homeData: MutableList<HomeMutilBean>?): MutableList<HomeMutilBean> {
        // Null or empty input gives an empty list. Items with grid beans get new HomeGridBean
        // objects that reuse the same iconRes, stringRes and listener references; other items are
        // copied whole through CloneUtils.deepCopy.
        val list = mutableListOf<HomeMutilBean>()
        homeData?.let { data ->
            if (Utils.checkListNotNull(data)) {
                for (home: HomeMutilBean in data) {
                    val homeGridBeans = home.homeGridBeans
                    if (Utils.checkListNotNull(homeGridBeans)) {
                        val listGrid = mutableListOf<HomeMutilBean.HomeGridBean>()
                        for (grid: HomeMutilBean.HomeGridBean in homeGridBeans) {
                            listGrid.add(
                                HomeMutilBean.HomeGridBean(
                                    grid.iconRes, grid.stringRes, grid.mOnclickListener
                                )
                            )
                        }
                        //新对象需要把GridBean设置为null，否则GridBean也会复制
                        home.homeGridBeans = null
                        // Because homeGridBeans was nulled just above, the source item in homeData
                        // keeps no grid list after this call; only the copy gets listGrid.
                        val bean = CloneUtils.deepCopy(home) as HomeMutilBean
                        bean.homeGridBeans = listGrid
                        list.add(bean)
                    } else {
                        list.add(
                            CloneUtils.deepCopy(home) as HomeMutilBean
                        )
                    }
                }
            }
        }
        return list
    }

    /**
     * Skipped when the stored phone equals the literal checked below. Otherwise it asks the server
     * for an update; is_update 0 means nothing to do. Any other reply, including null data,
     * creates UpgradeDialog with the data under SUN_EXTRA_ONE.
     */
    private fun initUpgrade() {
        val phone = Cfsp.getInstance().getString("SUN_CFSP_PHONE")
        if ("13800000000" == Utils.isEmptySetValue(phone)) {
            return
        }
        val map: MutableMap<String, String> = HashMap()
        startHttpTask(ApiServiceManager.createApiRequestService().checkUpgrade(
            RequestBodyUtils.getInstance().getParams(map)
        ), object : ServerResponseCallBack<BaseResponse<UpgradeBean>>() {
            override fun onSuccess(enity: BaseResponse<UpgradeBean>) {
                if (enity.isSuccess()) {
                    val data = enity.data
                    if (data?.is_update == 0) {
                        return
                    }


                    upgradeDialog = UpgradeDialog()
                    val bundle = Bundle()
                    bundle.putSerializable("SUN_EXTRA_ONE", data)
                    upgradeDialog?.setArguments(bundle)
                    // The dialog is shown only when the fragment is still attached and a fragment
                    // manager exists; showAllowingLoss lets it be shown even after state is saved.
                    if (activity != null) {
                        val manager = activity?.getSupportFragmentManager()
                        if (manager != null) {
                            upgradeDialog?.showAllowingLoss(manager, "upgrade")
                        }
                    }

                }
            }

            // A failed upgrade check is ignored silently.
            override fun onFailure(msg: String) {}
        })
    }

    /**
     * Shared end point for success, failure and error paths: clears the loading page, closes the
     * loading dialog, and stops the refresh animation.
     */
    override fun refreshCompleted() {
        showCompleted()
        dismissDialog()
        // The synthetic view lookup can return null when a late callback arrives after the view is
        // gone.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Base info is reloaded on resume only when UserInfoManager has no stored user data.
        if (UserInfoManager.getUserMp() == null) {
            mPresenter?.getUserBaseInfo(HashMap())
        }
    }


    /**
     * Sets the load page to its loading state with the blue loading drawable.
     */
    override fun showLoading() {
        mLoadPage?.setStatus(
            LoadingStatus.STATUS_LOADING, R.drawable.ic_loading_blue, null, true
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the register in initViews, so EventBus stops delivering to
        // this fragment.
        EventBus.getDefault().unregister(this)
        Utils.dismiss(mComToastDialogZero)
        Utils.dismiss(mComToastDialogOne)
        Utils.dismiss(mComToastDialogPp)
        Utils.dismiss(mComToastDialogPpCt)
        Utils.dismiss(mComToastDialogJsCt)
        Utils.dismiss(mComToastDialogJsDq)
        Utils.dismiss(mComToastDialogBcCt)
        Utils.dismiss(mComToastDialogBcDq)
        Utils.dismiss(mComToastDialogQy)
        Utils.dismiss(mComToastDialogQyJs)
    }

    override fun onErrorPp(entity: BaseResponse<InsuranceBean>?) {

    }

    /**
     * The dq prompt is built before the ct prompt; either is skipped when its content is empty.
     */
    override fun onSuccessPp(entity: BaseResponse<InsuranceBean>?) {
        showPpDq(entity?.data?.dq)
        showPpCt(entity?.data?.ct)
    }

}
