/*
 * Collects terminal serial numbers in a list of editable rows and submits them, comma-joined with
 * the merchant number, through the presenter. initViews builds the adapter with one empty row and
 * a footer holding add and bind buttons. Tapping a row's scan button records its position, asks
 * for camera permission and opens the scanner, and onActivityResult writes the scanned text back
 * into that row. A success response refreshes user info and closes the screen. Failure code 210000
 * opens a web view after camera and audio permission; 110000 shows a card dialog, and the chosen
 * card leads through location permission and a GPS check to the debit card binding route.
 */
package com.quabevo.storymer.module.blue.activity

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.JsonUtils
import cn.sun.sbaselib.utils.LogUtils
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.utils.Utils

import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.integration.android.IntentIntegrator
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleActivity
import com.quabevo.storymer.bean.BindSnBankList
import com.quabevo.storymer.bean.BindSnModel
import com.quabevo.storymer.bean.CommonBean
import com.quabevo.storymer.bean.TerminalSnBean
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.blue.adapter.SnBindAdapter
import com.quabevo.storymer.module.blue.dialog.CardSelectDialog
import com.quabevo.storymer.module.blue.inter.SnInterface
import com.quabevo.storymer.module.blue.mvp.BlueToBindContacts
import com.quabevo.storymer.module.blue.mvp.BlueToBindPresenter
import com.quabevo.storymer.module.scan.activity.CustomCaptureActivity
import com.quabevo.storymer.staticManager.AllTemManager
import com.quabevo.storymer.utils.LocationUtils
import com.quabevo.storymer.utils.TextUtils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.quabevo.storymer.widget.MyButton

import java.util.HashMap

/**
 * Each list row is a TerminalSnBean, shown by SnBindAdapter, and bind requests go through
 * BlueToBindPresenter.
 */
class BlueToBindActivity : SunBaseRecycleActivity<BlueToBindPresenter, SnBindAdapter, TerminalSnBean>(), BlueToBindContacts.IView {
    @JvmField
    var productId: String = "3"
    var addBtn: Button? = null
    var btnConnect: MyButton? = null
    /**
     * Index of the row whose scan button was pressed last. The scan result arrives later in
     * onActivityResult, so the row has to be remembered here.
     */
    var currentPos: Int = 0
    private var cardSelectDialog: CardSelectDialog? = null
    /**
     * Filled from the 110000 failure payload and passed to the card dialog.
     */
    var dataJsBank: BindSnModel? = null
    /**
     * Filled from the 210000 failure payload; its auth_url is opened by getCamera.
     */
    var data: CommonBean? = null
    /**
     * First card picked in the dialog; its bankAccount goes to the debit card route.
     */
    var bindSnBankList: BindSnBankList? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        setTitle("终端绑定")
        baseLine.visibility = View.GONE
        mAdapter = SnBindAdapter()
        mAdapter.productId=productId
        init(mAdapter)
        // Refresh and load-more are both off because the list holds only rows added locally, not
        // paged server data.
        mRefreshLayout.setEnableLoadMore(false)
        mRefreshLayout.setEnableRefresh(false)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mAdapter.setSnInterface(object : SnInterface {
            override fun onScan(position: Int, item: TerminalSnBean?) {
                currentPos = position
                getPermission()
            }

        })
        refreshCompleted()
        initBottom()
        // Starts with one blank row, so bind is refused until that row gets an SN.
        addItem()
    }

    private fun initBottom() {
        // Inflated without a parent and added as the adapter footer, so the buttons scroll below
        // the last row.
        val bottomView = View.inflate(mContext, R.layout.bind_sn_bottom_layout, null)
        addBtn = bottomView.findViewById(R.id.addBtn)
        btnConnect = bottomView.findViewById(R.id.btnConnect)
        addBtn?.setOnClickListener {
            addItem()
        }
        btnConnect?.setOnClickListener {
            bind()
        }
        mAdapter.addFooterView(bottomView)
    }


    /**
     * Appends a blank row with no upper limit on the number of rows.
     */
    private fun addItem() {
        mAdapter.addData(TerminalSnBean())
        LogUtils.i("长度：${mAdapter?.data?.size}")
    }

    private fun bind() {
        // Rapid repeat taps are ignored before any validation or request.
        if (Utils.isFastClick()) {
            return
        }
        // Every row must hold an SN. With three rows and one left blank, the user sees the toast
        // and nothing is sent.
        if (!isCanBind()) {
            showToast("请输入SN后，再绑定")
            return
        }
        showDialog("绑定终端")
        val bindSn = HashMap<String, String>()
        // Blank rows are skipped when joining, so rows "A1" and "B2" give "A1,B2".
        bindSn["terminal_sn"] = com.quabevo.storymer.utils.Utils.isEmptySetValue(getSnList())
        bindSn["merchant_number"] = com.quabevo.storymer.utils.Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))
        mPresenter?.bindSn(bindSn)
    }

    /**
     * The loop does not stop early; one blank row is enough to return false, and an empty list
     * returns true.
     */
    private fun isCanBind(): Boolean {
        var flag = true
        mAdapter?.data?.forEach {
            if (TextUtils.isEmpty(it.terminal_sn)) {
                flag = false
            }
        }
        return flag
    }

    private fun getSnList(): String {
        val buffer = StringBuffer()
        mAdapter?.data?.forEach {
            if (!TextUtils.isEmpty(it.terminal_sn)) {
                buffer.append(it.terminal_sn)
                buffer.append(",")
            }
        }

        // Removes the trailing comma that the loop appends after every SN; an empty buffer returns
        // "" instead.
        if (buffer.isNotEmpty()) {
            return buffer.deleteCharAt(buffer.length - 1).toString()
        }
        return ""
    }

    /**
     * Runs after a card is chosen. When location services are off, the settings screen opens with
     * request code 0, which onActivityResult does not handle, so the card must be chosen again
     * afterwards.
     */
    fun getLocation() {
        XXPermissions.with(this)
            .permission(PermissionUtils.READAANDWIRTE_LOCATION)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant stops here with a toast and never reaches the GPS check.
                    if (!allGranted) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    val isOpen = LocationUtils.getInstance().isOpen(mContext)
                    if (isOpen) {
                        // GPS settings are read before the route is launched with productId and
                        // the chosen card's bankAccount, which may be null.
                        LocationUtils.getInstance().getGPSConfi(mContext)
                        RouterUtils.getInstance().launchBindDebtCard(mContext,productId,bindSnBankList?.bankAccount)
                    } else {
                        ToastUtil.showToast(mContext,R.string.dialog_permission_content)
                        val intent =Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent,0)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // On permanent denial the app's permission settings page opens; an ordinary
                    // denial only shows a toast.
                    if (doNotAskAgain) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动拍照权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(mContext, permissions)
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败")
                    }
                }
            })
    }

    /**
     * Camera permission gates the scanner. The scan result comes back through onActivityResult
     * under IntentIntegrator.REQUEST_CODE.
     */
    fun getPermission() {
        XXPermissions.with(this)
            .permission(PermissionUtils.PER_CAMERA)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                // The scanner opens only when every requested permission is granted; it accepts
                // all barcode formats and uses CustomCaptureActivity as its screen.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    val integrator = IntentIntegrator(mContext)
                    integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                    integrator.setCaptureActivity(CustomCaptureActivity::class.java)
                    integrator.setPrompt("请扫描二维码")
                    integrator.setCameraId(0) //前置或者后置摄像头
                    integrator.setBeepEnabled(true)
                    integrator.setBarcodeImageEnabled(true)
                    startActivityForResult(integrator.createScanIntent(), IntentIntegrator.REQUEST_CODE)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动拍照权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(mContext, permissions)
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败")
                    }
                }
            })

    }

    /**
     * The response body is ignored. User info is refreshed and the activity finishes whether that
     * refresh succeeds or fails.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>) {
        val allTemManager = AllTemManager()
        allTemManager.getUserInfo(object : AllTemManager.OnAuthListener{
            override fun onFail() {
                finish()
            }

            override fun onSuccess() {
                finish()
            }

        })
    }

    /**
     * Dismisses the progress dialog shown in bind, then branches on the code: 210000 and 110000
     * are handled below, and any other code or a null entity shows the message.
     */
    override fun onRefreshFail(entity: BaseResponse<*>?) {
        dismissDialog()
        if (entity?.code == 210000) {
            // A JSON round trip turns the untyped data into a typed bean.
            data = JsonUtils.fromJson(JsonUtils.toJson(entity.data), CommonBean::class.java)
            getCamera()
        } else if (entity?.code == 110000) {
            // A payload of "" or "[]" means there are no cards to offer, so the server message is
            // shown instead of the dialog.
            if (entity.data.toString() =="" || entity.data.toString() == "[]"){
                showToast(entity.msg)
                return
            }
            dataJsBank = JsonUtils.fromJson(JsonUtils.toJson(entity.data), BindSnModel::class.java)
            showCash()
        } else
            showToast(entity?.msg)

    }

    /**
     * Needs the camera and audio permission group, then opens a web view titled "双录" at data's
     * auth_url, passed through even if it is null.
     */
    fun getCamera() {
        XXPermissions.with(this)
            .permission(PermissionUtils.PRE_VIDEO_AUDIO)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                        return
                    }
                    RouterUtils.getInstance().launchWebviewApp("双录", data?.auth_url, false)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动拍照权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(mContext, permissions)
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败")
                    }
                }
            })
    }

    /**
     * Only RESULT_OK results are handled. Request code 102 re-runs bind, which checks for fast
     * clicks and empty rows again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                102 -> {
                    bind()
                }
                IntentIntegrator.REQUEST_CODE -> {
                    val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                    if (result != null) {
                        val resultStr = result.contents
                        if (!android.text.TextUtils.isEmpty(resultStr)) {
                            // Overwrites the SN of the row saved in currentPos and redraws only
                            // that item; an empty scan leaves the row unchanged.
                            mAdapter.data[currentPos].terminal_sn = com.quabevo.storymer.utils.Utils.isEmptySetValue(resultStr)
                            mAdapter?.notifyItemChanged(currentPos)
                        }
                    }
                }
            }
        }

    }


    /**
     * The dialog is only shown while the activity is not finishing, avoiding a window on a dead
     * activity, and not while it is already showing.
     */
    private fun showCash() {
        // While a dialog is already showing, a second 110000 response does not stack another one;
        // otherwise a fresh dialog is built each time.
        if (cardSelectDialog?.isShowing == true) {
            return
        }
        cardSelectDialog = CardSelectDialog(mContext)
        if (!this.isFinishing) {
            cardSelectDialog?.show()
            // The card list is set after show, from the payload stored in onRefreshFail.
            cardSelectDialog?.setNewData(dataJsBank)
            cardSelectDialog?.setOnclickEditListener(object : CardSelectDialog.OnclickListener {
                override fun rightListener(list: MutableList<BindSnBankList>) {
                    if (list.isEmpty()) {
                        showToast("请选择结算卡")
                        return
                    }
                    // Only the first selected card is used, even when the list holds several.
                    bindSnBankList = list[0]
                    getLocation()
                }

            })
        }
    }


}
