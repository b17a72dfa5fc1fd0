/*
 * Shows a merchant list fetched on open, lets the user pick one merchant and enter an amount, then
 * asks the server to check that merchant before opening the card-binding step. getData runs
 * through the presenter into onRefreshSuccess, which preselects the first row. onNext validates
 * the input, stores selected and money, and sends product_id and merchant_id to checkMemIsNetIn.
 * onSuccessCheck reads the stored pair to launch the next page, so both fields must be set before
 * the check is sent. A REQUEST_CODE_BJ_PAY result of RESULT_OK closes the screen.
 */
package com.quabevo.storymer.module.bjPay.activity

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sun.sbaselib.base.BaseResponse

import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RequestCode
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.BjPayBean
import com.quabevo.storymer.module.bjPay.adapter.BjPayMemAdapter
import com.quabevo.storymer.module.bjPay.mvp.BjPayContacts
import com.quabevo.storymer.module.bjPay.mvp.BjPayPresenter
import com.quabevo.storymer.utils.Utils

import kotlinx.android.synthetic.main.bj_pay_activity.*

/**
 * @Description: 快捷支付 - 选择商户、输入金额
 */
class BjPayActivity : SunBaseActivity<BjPayPresenter>(), BjPayContacts.IView {

    val adapter = BjPayMemAdapter()
    /** the merchant and amount checked by checkMemIsNetIn, handed on when it passes */
    private var selected: BjPayBean? = null
    // The trimmed amount text from the last onNext that passed validation.
    private var money = ""

    override fun getLayoutId(): Int {
        return R.layout.bj_pay_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        setTitleId(R.string.title_bj_pay)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // Taps move the single selection that onNext reads back through getSelected.
        adapter.setOnItemClickListener { _, _, position -> adapter.setSingleSelected(position) }
        sureBtn.setOnClickListener { onNext() }
        getData()
    }

    override fun getData() {
        super.getData()
        showDialog()
        mPresenter?.getBjPayMemList(HashMap())
    }

    fun onNext() {
        // A tap close after the previous one is ignored, so the check is not sent twice.
        if (cn.sun.sbaselib.utils.Utils.isFastClick()) return
        selected = adapter.getSelected()
        if (selected == null) {
            showToast("请选择商户")
            return
        }
        money = moneyEt.text.toString().trim()
        // Only an amount above zero goes on. The dialog opens after both checks, so these early
        // returns leave none showing.
        if (Utils.isEmptySetDouble(money).toDouble() <= 0) {
            showToast("请输入支付金额")
            return
        }
        showDialog()
        val map = HashMap<String, String>()
        // Possibly null fields of the selection pass through isEmptySetValue before entering the
        // request.
        map["product_id"] = Utils.isEmptySetValue(selected?.product_id)
        map["merchant_id"] = Utils.isEmptySetValue(selected?.id)
        mPresenter?.checkMemIsNetIn(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<BjPayBean>>?) {
        dismissDialog()
        // A null response or null data gives an empty list, which clears the adapter.
        val list = entity?.data?.toMutableList() ?: mutableListOf()
        // The first merchant starts selected.
        if (list.isNotEmpty()) list[0].isSelected = true
        adapter.setList(list)
    }

    override fun onSuccessCheck(entity: BaseResponse<Any>) {
        dismissDialog()
        // The card list reads "brandId" as the merchant it sends on as merchant_id.
        RouterUtils.getInstance().launchBjBindDebtCard(mContext, selected?.product_id, selected?.id, money)
    }

    override fun onFailCheck(entity: BaseResponse<Any>) {
        dismissDialog()
        // A failed check leaves selected and money set; the next onNext overwrites them.
        showToast(entity.msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The card list passes the result page's OK back: the payment is over.
        if (requestCode == RequestCode.REQUEST_CODE_BJ_PAY && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
