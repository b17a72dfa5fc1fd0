/*
 * Shows one withdrawal's details from the CashBean passed under "data": the amount credited, the
 * bank type, the amount withdrawn, the arrival time, and the fee and service-charge rows.
 * initViews injects the extra before reading it. Every field is read with ?., so an absent bean
 * does not throw here and the Utils helpers receive null. Fee descriptions show a percentage only
 * for a wallet config of type 2. Each charge row is hidden when its amount is zero or less. The
 * confirm button returns RESULT_OK and closes the screen.
 */
package com.quabevo.storymer.module.cash.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.OnClick
import cn.sun.sbaselib.mvp.BaseMvp
import cn.sun.sbaselib.utils.Utils
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.CashBean

class CashResultActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    // Filled from the intent extra "data" on injection
    @JvmField
    var cash: CashBean? = null

    override fun initInject() {

    }

    override fun getLayoutId(): Int {
        return R.layout.cash_detail_activity
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.cashAccountTv)!!.text = String.format(getString(R.string.unit_money1), Utils.isEmptySetDouble2(cash?.arriveMoney))
        findViewById<TextView>(R.id.cashBankCardTv)!!.text = Utils.isEmptySetValue(cash?.bankType)
        findViewById<TextView>(R.id.cashTv)!!.text = String.format(getString(R.string.unit_money1), Utils.isEmptySetDouble2(cash?.cashMoney))
        findViewById<TextView>(R.id.cashArriveTimeTv)!!.text = Utils.isEmptySetValue(cash?.arriveTime)
        // Uses publi only when isPublic is exactly true. False, null or a missing bean selects
        // privat, and that is also null when cash is null.
        val wallet = if (cash?.isPublic == true) cash?.publi else cash?.privat
        // For any other type, or with no wallet, the description keeps the text set in the layout.
        if (wallet != null && wallet.collection_tax_point_type == 2) {
            findViewById<TextView>(R.id.cashFeeDescTv)!!.text = mContext.getString(R.string.cash_account_fee) + Utils.isEmptySetDouble2(wallet.collection_tax_point) + "%"
        }
        // The formatted fee is read back as a number and compared to zero. For example, a fee of 0
        // hides the fee row.
        if (Utils.getSetDouble2(Utils.isEmptySetDouble2(cash?.feeMoney)) <= 0) {
            findViewById<ConstraintLayout>(R.id.accountCl)!!.visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.accountCl)!!.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.cashFeeTv)!!.text = String.format(getString(R.string.unit_money1), Utils.isEmptySetDouble2(cash?.feeMoney))
        if (wallet != null && wallet.withdrawal_service_fee_type == 2) {
            // Unlike the tax point above, the service fee is appended as it is, without
            // two-decimal formatting.
            findViewById<TextView>(R.id.serviceDescTv)!!.text = mContext.getString(R.string.cash_service_fee) + wallet.withdrawal_service_fee + "%"
        }
        if (Utils.getSetDouble2(Utils.isEmptySetDouble2(cash?.serviceMoney)) <= 0) {
            findViewById<ConstraintLayout>(R.id.serviceCl)!!.visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.serviceCl)!!.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.cashServiceTv)!!.text = String.format(getString(R.string.unit_money1), Utils.isEmptySetDouble2(cash?.serviceMoney))
    }

    @OnClick(R.id.sureBt)
    fun sure() {
        // Tells the calling activity that the user confirmed the result before this screen closes.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
