/*
 * Shows a payment QR code for an amount passed in by route. ARouter injects money and payType, and
 * initViews fills in the amount and merchant name, shows a dialog and calls getData. getData sends
 * a pay_model "03" request through the presenter's payDeal. onRefreshSuccess dismisses the dialog
 * and draws the returned qrcode, with a logo, into codeIv. onSuccessResult and onFailResult open
 * the slot result screen with the amount, set RESULT_OK and finish.
 */
package com.quabevo.storymer.module.scanPay.activity

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.Cfsp

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.ScanCodeBean
import com.quabevo.storymer.bean.ScanResultBean
import com.quabevo.storymer.contact.Constants
import com.quabevo.storymer.contact.Constants.ROUTE_MONEY
import com.quabevo.storymer.contact.Constants.ROUTE_TYPE
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.scanPay.adapter.ScanPayWayAdapter
import com.quabevo.storymer.module.scanPay.mvp.ScanCodeContacts
import com.quabevo.storymer.module.scanPay.mvp.ScanCodePresenter
import com.quabevo.storymer.utils.qr.QrUtils

import kotlinx.android.synthetic.main.scan_pay_code_activity.*

@Route(path = Constants.ACTIVITY_URL_SCAN_PAY_CODE)
class ScanCodeActivity : SunBaseActivity<ScanCodePresenter>(), ScanCodeContacts.IView {

    @Autowired(name = ROUTE_MONEY)
    @JvmField
    var money: String? = null

    // Read under the ROUTE_TYPE key, which ScanActivity reads as an Int. Here the value is a
    // String that is sent as pay_type.
    @Autowired(name = ROUTE_TYPE)
    @JvmField
    var payType: String? = null

    val adapter = ScanPayWayAdapter()

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must come before the lines below, because they read money and payType.
        ARouter.getInstance().inject(this)
        moneyTv.text = String.format(getString(R.string.unit_money1), com.quabevo.storymer.utils.Utils.isEmptySetDouble(money))
        memNameTv.text = "商户名称:" + com.quabevo.storymer.utils.Utils.isEmptySetValue(UserInfoManager.getUserMp()?.name)

        // In this class, only onRefreshSuccess dismisses this dialog.
        showDialog()
        getData()
    }

    override fun getData() {
        val map = HashMap<String, String>()
        map.put("pay_model", "03")
        map.put("pay_type", com.quabevo.storymer.utils.Utils.isEmptySetValue(payType))
        map.put("longitude", com.quabevo.storymer.utils.Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LONGITUDE")))
        map.put("latitude", com.quabevo.storymer.utils.Utils.isEmptySetValue(Cfsp.getInstance().getString("SP_LOCATION_LATITUDE")))
        map.put("money", com.quabevo.storymer.utils.Utils.isEmptySetValue(money))
        mPresenter?.payDeal(map)
    }

    // Keeps light status-bar text and a transparent navigation bar, and turns off the bar's
    // keyboard handling.
    override fun initImerBar() {
        ImmersionBar.with(mContext)
                .keyboardEnable(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_transparent)
                .init()
    }

    @OnClick(R.id.backTv)
    fun onSetMoney() {
        finish()
    }

    /**
     * 	成功
     */
    override fun onSuccessResult(entity: BaseResponse<ScanResultBean>) {
        RouterUtils.getInstance().launchSlotResult(mContext, true, money)

        // RESULT_OK is set on both outcomes, so the caller gets the same result code whether the
        // payment succeeded or failed.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 	失败
     */
    override fun onFailResult(entity: BaseResponse<ScanResultBean>) {
        RouterUtils.getInstance().launchSlotResult(mContext, false, money)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 	获取二维码成功
     */

    override fun onRefreshSuccess(entity: BaseResponse<ScanCodeBean?>?) {
        dismissDialog()
        val data = entity?.data

        // Draws the returned qrcode into codeIv, with a remote image as the centre logo.
        QrUtils.createCodeAndLogo(mContext, codeIv, data?.qrcode, "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2055680573,3089421073&fm=26&gp=0.jpg")
    }

    override fun getLayoutId(): Int {
        return R.layout.scan_pay_code_activity
    }
}
