/*
 * An amount-entry screen that starts either a camera scan or a code screen. A custom keypad edits
 * the text in cleanTv, and getValue turns that text into a plain decimal. onSlot checks that the
 * amount is at least 10 and then asks for the scan permissions. Once those are granted and
 * location is on, type 0 opens a barcode scanner; onActivityResult hands the scanned code to
 * commit, which posts it through the presenter's payDeal. Type 1 instead passes the amount and the
 * selected pay type to RouterUtils.launchScanCode. The presenter's success or failure callback
 * opens the result screen with the stored money and closes this one.
 */
package com.quabevo.storymer.module.scanPay.activity

import android.content.Intent
import android.provider.Settings
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.Cfsp
import cn.sun.sbaselib.utils.TextUtils
import cn.sun.sbaselib.utils.ToastUtil
import cn.sun.sbaselib.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.integration.android.IntentIntegrator
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RequestCode
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.PayWayBean
import com.quabevo.storymer.bean.ScanCodeBean
import com.quabevo.storymer.contact.Constants
import com.quabevo.storymer.contact.Constants.ROUTE_TYPE
import com.quabevo.storymer.contact.PermissionUtils
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.scan.activity.CustomCaptureActivity
import com.quabevo.storymer.module.scanPay.adapter.ScanPayWayAdapter
import com.quabevo.storymer.module.scanPay.mvp.ScanPayContacts
import com.quabevo.storymer.module.scanPay.mvp.ScanPayPresenter
import com.quabevo.storymer.utils.LocationUtils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.quabevo.storymer.widget.KeyboardPayView

import kotlinx.android.synthetic.main.scan_pay_activity.*

@Route(path = Constants.ACTIVITY_URL_SCAN_PAY)
class ScanActivity : SunBaseActivity<ScanPayPresenter>(), ScanPayContacts.IView {

    // ARouter fills this from the ROUTE_TYPE extra inside initViews. A value of 0 picks the
    // title_scan_pay title and the camera scan, and 1 picks title_scan_sk and launchScanCode. Any
    // other value sets no title and does nothing after the permission grant.
    @Autowired(name = ROUTE_TYPE)
    @JvmField
    var type: Int = 0

    val adapter = ScanPayWayAdapter()
    // Set in onSlot. commit sends it, and both result callbacks pass it to launchSlotResult, so it
    // must already hold the amount when a scan result arrives.
    var money: String? = ""

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before the when below, because until injection type keeps its default of 0.
        ARouter.getInstance().inject(this)

        when (type) {
            0 -> setTitleId(R.string.title_scan_pay)

            1 -> setTitleId(R.string.title_scan_sk)

        }

        keyboardPay.setKeyboardListener(object : KeyboardPayView.KeyboardListener {
            override fun onValue(value: String) {
                setValue(value)
            }

            override fun onPay() {
                onSlot()
            }

            override fun onDelete() {
                deleteValue()
            }

        })
        // Tapping the root area hides the keypad, and tapping the amount text shows it again.
        rootPaents.setOnClickListener { keyboardPay.visibility = View.GONE }
        cleanTv.setOnClickListener { keyboardPay.visibility = View.VISIBLE }
        keyboardPay.bindTextView(cleanTv)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // Starts from an empty list so that setData's addData calls build the pay-way list from
        // scratch.
        adapter.setNewData(mutableListOf())
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selected(position)
        }
        setData()
    }

    // Text is the slot_card_money prefix plus digits. Any key on text without the prefix replaces
    // it. At most two decimals are kept, e.g. prefix+"12.3" then "4" gives prefix+"12.34", and a
    // further digit, like a second dot, is dropped.
    fun setValue(value: String) {
        var temp = cleanTv.text.toString().trim()
        if (temp.startsWith(getString(R.string.slot_card_money))) {
            if (temp.contains(".")) {
                if (temp.split(".")[1].length < 2 && value != ".") {
                    temp += value
                }
            } else {
                temp += value
            }
        } else {
            // Empty text, or text without the prefix, starts a new value from the pressed key, so
            // a first "." gives prefix plus ".".
            temp = getString(R.string.slot_card_money) + value
        }
        cleanTv.setText(temp)
    }

    // Drops the first character, taken as the slot_card_money prefix, then trims a trailing dot
    // and puts 0 before a leading dot. For example, prefix+"12." gives "12", prefix+".5" gives
    // "0.5", prefix+"." gives "", and empty text gives "".
    fun getValue(): String {
        val temp = cleanTv.text.toString().trim()
        var value = if (TextUtils.isEmpty(temp)) {
            ""
        } else {
            temp.substring(1, temp.length)
        }

        if (value.endsWith(".")) {
            value = value.substring(0, value.length - 1)
        }

        if (value.startsWith(".")) {
            value = "0$value"
        }

        return value
    }

    fun deleteValue() {
        val temp = cleanTv.text.toString().trim()
        // Text of two characters or fewer is cleared to empty rather than shortened, so the next
        // key makes setValue add the prefix again. Longer text loses only its last character.
        val newValue = if (temp.length <= 2) "" else temp.substring(0, temp.length - 1)
        cleanTv.setText(newValue)
    }

    @OnClick(R.id.slotTv)
    fun onSlot() {
        // Ignores rapid repeat taps, whether they come from slotTv or the keypad's pay key.
        if (Utils.isFastClick()) {
            return
        }

        money = getValue()
        val temp = com.quabevo.storymer.utils.Utils.isEmptySetDouble(money)
        if (temp.toDouble() < 10) {
            showToast("最低收款10元")
            return
        }

        getPermission()
    }

    fun getPermission() {
        // Requests the READAANDWIRTE_SCAN group through PermissionInterceptor. Everything after
        // this point happens in the callback.
        XXPermissions.with(this)
                .permission(PermissionUtils.READAANDWIRTE_SCAN)
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        // A partial grant only shows a toast, and the scan does not start.
                        if (!allGranted) {
                            ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予")
                            return
                        }

                        // Location must be switched on. commit later reads the coordinates from
                        // the Cfsp keys SP_LOCATION_LONGITUDE and SP_LOCATION_LATITUDE.
                        if (LocationUtils.getInstance().isOpen(mContext)) {
                            LocationUtils.getInstance().getGPSConfi(mContext)
                            val temp = getValue()
                            // This local money shadows the field. The field keeps the value
                            // captured in onSlot, while launchScanCode below gets temp.
                            val money = com.quabevo.storymer.utils.Utils.isEmptySetDouble(temp)
                            if (money.toDouble() < 10) {
                                showToast("最低收款10元")
                                return
                            }

                            when (type) {
                                0 -> {
                                    val intentIntegrator = IntentIntegrator(mContext)
                                    intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES) // 设置要扫描的条码类型，ONE_D_CODE_TYPES：一维码，QR_CODE_TYPES-二维码
                                    intentIntegrator.setCaptureActivity(CustomCaptureActivity::class.java) // 设置自定义的activity是CustomCaptureActivity
                                    intentIntegrator.setPrompt("请扫描二维码") //底部的提示文字，设为""可以置空
                                    intentIntegrator.setCameraId(0) //前置或者后置摄像头
                                    intentIntegrator.setBeepEnabled(true) //扫描成功的「哔哔」声，默认开启
                                    intentIntegrator.setBarcodeImageEnabled(true) // 是否保留扫码成功时的截图
                                    // The scan result returns to onActivityResult under
                                    // IntentIntegrator.REQUEST_CODE.
                                    startActivityForResult(intentIntegrator.createScanIntent(), IntentIntegrator.REQUEST_CODE) //请求码默认IntentIntegrator.REQUEST_CODE
                                }

                                // Passes a null pay type when the adapter has nothing selected.
                                1 -> RouterUtils.getInstance().launchScanCode(mContext, temp, adapter.getSelected()?.payType)

                            }
                        } else {
                            ToastUtil.showToast(mContext, R.string.dialog_permission_content)
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            // onActivityResult has no case for request code 0, so after enabling
                            // location the user has to tap pay again.
                            startActivityForResult(intent, 0)
                        }
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        // A permanent denial opens the app's permission settings. An ordinary
                        // denial only shows a toast.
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
     * 	成功
     */
    override fun onRefreshSuccess(entity: BaseResponse<ScanCodeBean?>?) {
        // Called by the presenter after payDeal succeeds. It opens the result screen with true and
        // the amount captured in onSlot, then closes this screen.
        RouterUtils.getInstance().launchSlotResult(mContext, true, money)
        finish()
    }

    /**
     * 	失败
     */
    override fun onRefreshFail(entity: BaseResponse<*>?) {
        RouterUtils.getInstance().launchSlotResult(mContext, false, money)
        finish()
    }

    fun setData() {
        // If getUserMp returns null, no pay way is added. Each flag equal to 1 adds its entry, in
        // the fixed order "2", "3", "4", and selected(0) then marks the first entry added.
        UserInfoManager.getUserMp()?.run {
            if (is_wechat_transaction == 1) {
                adapter.addData(PayWayBean("2", "微信支付", R.drawable.ic_scan_wechat, false))
            }

            if (is_alipay_transaction == 1) {
                adapter.addData(PayWayBean("3", "支付宝", R.drawable.ic_scan_alipay, false))
            }

            if (is_unionpay_transaction == 1) {
                adapter.addData(PayWayBean("4", "银联云闪付", R.drawable.ic_scan_ysf, false))
            }
        }

        adapter.selected(0)
    }

    // Sends pay_model "04" with the scanned content as qr_code. Every value goes through
    // isEmptySetValue, and the dialog shown here stays up until the presenter reports back.
    fun commit(url: String) {
        showDialog()
        val map = HashMap<String, String>()
        map.put("pay_model", "04")
        map.put("pay_type", com.quabevo.storymer.utils.Utils.isEmptySetValue(adapter.getSelected()?.payType))
        map.put("longitude", com.quabevo.storymer.utils.Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LONGITUDE")))
        map.put("latitude", com.quabevo.storymer.utils.Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LATITUDE")))
        map.put("money", com.quabevo.storymer.utils.Utils.isEmptySetValue(money))
        map.put("qr_code", com.quabevo.storymer.utils.Utils.isEmptySetValue(url))
        mPresenter?.payDeal(map)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled scan leaves the screen open with the amount
        // intact.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                IntentIntegrator.REQUEST_CODE -> {
                    val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data) // 获取扫描的信息
                    if (scanResult != null) {
                        val result = scanResult.contents
                        // An empty scan result sends no request.
                        if (!android.text.TextUtils.isEmpty(result)) {
                            commit(result)
                        }
                    }
                }

                // A RESULT_OK returned under REQUEST_CODE_SLOT closes this screen as well.
                RequestCode.REQUEST_CODE_SLOT -> {
                    finish()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.scan_pay_activity
    }
}
