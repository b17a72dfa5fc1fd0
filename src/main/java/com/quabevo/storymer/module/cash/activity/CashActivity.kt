/*
 * Runs a withdrawal screen: it loads the balance and wallet rules plus the linked bank card
 * through the presenter, then lets the user confirm an amount in a CashDialog. initViews injects
 * routing extras, resolves user info, shows the loading dialog and fires both requests.
 * onRefreshSuccess fills the amount field and picks the wallet rules, and onSuccessInit draws the
 * card. onSave checks those rules before opening the dialog, whose confirm callback submits the
 * request. cashBean is shared by the refresh, the dialog and the result screen.
 */
package com.quabevo.storymer.module.cash.activity

import android.app.Activity
import android.content.Intent

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.GlideUtils
import cn.sun.sbaselib.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RequestCode
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.CashBean
import com.quabevo.storymer.bean.DebtBankInitBean
import com.quabevo.storymer.bean.UserInfoBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.cash.dialog.CashDialog
import com.quabevo.storymer.module.cash.mvp.CashContacts
import com.quabevo.storymer.module.cash.mvp.CashPresenter

import kotlinx.android.synthetic.main.cash_activity.*

import java.util.HashMap

class CashActivity : SunBaseActivity<CashPresenter>(), CashContacts.IView {


    /**
     * Keys every UserInfoManager lookup here, so "2" applies only until ARouter injection
     * overwrites it.
     */
    @Autowired(name = "id")
    @JvmField
    var productId: String? = "2"
    var userInfo: UserInfoBean? = null
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.cash_activity
    }


    override fun initViews() {
        super.initViews()
        // Must precede the user-info lookup below, which reads the injected productId.
        ARouter.getInstance().inject(this)
        userInfo = UserInfoManager.getUserInfo(productId)
        // The title bar is hidden until set; its right button opens the records.
        mComTitle.setTitle(R.string.title_cash)
        mComTitle.setRightIv(R.drawable.ic_cash_record)
        mComTitle.rightRl.setOnClickListener {
            if (Utils.isFastClick()) return@setOnClickListener
            RouterUtils.getInstance().launchCashRecord(productId)
        }
        showDialog()
        getData()
    }

    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        map["merchant_id"] = com.quabevo.storymer.utils.Utils.isEmptySetValue(UserInfoManager.getMerchantId(productId))
        mPresenter?.getCashInfo(map)
        // Two independent requests go out here, and their responses may arrive in either order.
        getBank()
    }

    private fun getBank() {
        val map = HashMap<String, String>()
        map["merchant_net_id"] = com.quabevo.storymer.utils.Utils.isEmptySetValue(UserInfoManager.getMerchantNetId(productId))
        mPresenter?.getInitBank(map)
    }

    private var cashBean: CashBean? = null
    private var cashInfo: CashBean.WalletBean? = null
    private var cashDialog: CashDialog? = null

    @OnClick(R.id.saveTv)
    fun onSave() {
        val cashMoneyText = cashMoneyEt.text.toString().trim()
        val cashMoney = Utils.isEmptySetDouble(cashMoneyText).toDouble()
        // A null userInfo also fails this check, so withdrawal needs the flag to be exactly "1".
        if (userInfo?.settle_wallet_ts_is_open != "1") {
            showToast("账户已冻结，暂时无法提现")
            return
        }
        // Still null before onRefreshSuccess runs, or when the chosen wallet config is absent.
        if (cashInfo == null) {
            showToast("无法获取配置信息")
            return
        }
        val min = Utils.isEmptySetDouble(cashInfo?.allow_withdraw_money).toDouble()
        // For example, allow_withdraw_money "100" and input "50" show the toast with "100.0".
        if (cashMoney < min) {
            showToast(String.format(getString(R.string.toast_input_cash_money_to_low), min.toString()))
            return
        } else {
            // cashInfo is derived from cashBean in the same refresh, so cashBean is set whenever
            // this line runs.
            cashBean?.cashMoney = cashMoneyText
            showCash()
        }
    }

    private fun showCash() {
        // A rapid second save is dropped here, before any dialog is built.
        if (Utils.isFastClick()) return
        // A new dialog is created on each call, and only the most recent one is kept for
        // onDestroy.
        cashDialog = CashDialog(mContext)
        if (!isFinishing) {
            cashDialog?.show()
            // Set before initData so the dialog reads it. Only merchant type "2" counts as public.
            cashBean?.isPublic = UserInfoManager.getMerchantType(productId) == "2"
            cashDialog?.initData(cashBean)
            cashDialog?.setYueListener(object : CashDialog.YueListener {
                // Stores the amounts from the dialog in cashBean so the result screen can show
                // them after the submit succeeds.
                override fun onSave(feeMoney: String?, serviceMoney: String?, arriveMoney: String?, money: String?) {
                    showDialog()
                    val map = HashMap<String, String>()
                    map["money"] = Utils.isEmptySetValue(money)
                    map["true_money"] = Utils.isEmptySetValue(arriveMoney)
                    map["merchant_id"] = Utils.isEmptySetValue(UserInfoManager.getMerchantId(productId))
                    map["bank_type"] = UserInfoManager.getMerchantType(productId)
                    cashBean?.arriveMoney = arriveMoney
                    cashBean?.feeMoney = feeMoney
                    cashBean?.serviceMoney = serviceMoney
                    // bank name followed by the last four digits of the account
                    cashBean?.bankType = "${Utils.isEmptySetValue(bankInfo?.bank_account_name)}" + "  尾号" + "${bankInfo?.bank_account?.length?.let { Utils.isEmptySetValue(bankInfo?.bank_account).substring(((bankInfo?.bank_account?.length ?: 4) - 4).coerceAtLeast(0), it) }}"
                    mPresenter?.commitCash(map)
                }
            })
        }
    }

    @OnClick(R.id.bankRL)
    fun onBank() {
        // Tapping the bank row only reloads the card info. The list of cards is opened elsewhere.
        getBank()
    }

    private var bankInfo: DebtBankInitBean? = null
    private fun initBank() {
        GlideUtils.loadImageCircle(mContext, bankInfo?.bank_logo, bankIv)
        bankNameTv.text = bankInfo?.bank_account_name
        // With account "6222001234", the substring runs from 6 to 10, giving "尾号1234". A
        // three-digit account has its start clamped to 0, so the whole number is shown.
        bankTypeTv.text = "尾号${bankInfo?.bank_account?.length?.let { Utils.isEmptySetValue(bankInfo?.bank_account).substring(((bankInfo?.bank_account?.length
                ?: 4) - 4).coerceAtLeast(0), it) }}" + "     储蓄卡"
    }

    override fun onSuccessInit(entity: BaseResponse<DebtBankInitBean>) {
        bankInfo = entity.data
        initBank()
    }

    override fun onFailInit(entity: BaseResponse<DebtBankInitBean>) {
        showToast(entity.msg)
    }

    /**
     * Passes cashBean along with any amounts and bank label written by the dialog's confirm
     * callback.
     */
    override fun onSuccessCashInfo(enity: BaseResponse<Any>) {
        dismissDialog()
        RouterUtils.getInstance().launchCashResult(mContext, cashBean)
    }

    override fun onFailCashInfo(enity: BaseResponse<Any>) {
        dismissDialog()
        showToast(enity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<CashBean>?) {
        dismissDialog()
        cashBean = entity?.data
        setCash(cashBean?.balance)
        // Only type "1" selects privat. Every other type, not just "2", falls back to publi.
        cashInfo = if (UserInfoManager.getMerchantType(productId) == "1") cashBean?.privat else cashBean?.publi
    }

    override fun onDestroy() {
        super.onDestroy()
        Utils.dismiss(cashDialog)
    }

    private fun setCash(money: String?) {
        cashMoneyEt.setText(Utils.isEmptySetDouble(money))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored. A detail result closes this screen and passes
        // OK up, and an add-card result with data refreshes the card.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            RequestCode.REQUEST_CODE_CASH_DETAIL -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            RequestCode.REQUEST_CODE_DC_ADD -> if (data != null) {
                getBank()
            }
        }
    }

}
