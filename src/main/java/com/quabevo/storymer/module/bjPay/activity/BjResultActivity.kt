/*
 * Shows how a payment ended: an icon picked from the injected id and the text from the data extra.
 * Leaving through the button or back always sets RESULT_OK. Pages that close on RESULT_OK can then
 * close one after another.
 */
package com.quabevo.storymer.module.bjPay.activity

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import cn.sun.sbaselib.mvp.BaseMvp

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.utils.Utils

/**
 * @Description: 银行结果
 */
class BjResultActivity : SunBaseActivity<BaseMvp.RxPresenter<BaseMvp.BaseView<*>>>() {

    @JvmField
    @Autowired(name = "id")
    var resultId = ""
    @JvmField
    @Autowired(name = "data")
    var resultMsg = ""

    override fun getLayoutId(): Int {
        return R.layout.bj_pay_result_activity
    }

    /**
     * Left empty: this page has no injected dependencies and makes no requests.
     */
    override fun initInject() {}

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        // "1" shows the fail icon and "2" the success icon. Any other value, including the empty
        // default, shows the wait icon.
        if (resultId == "1") {
            findViewById<ImageView>(R.id.resultIv).setImageResource(R.drawable.ic_slot_fail)
        } else if (resultId =="2"){
            findViewById<ImageView>(R.id.resultIv).setImageResource(R.drawable.ic_slot_success)
        } else {
            findViewById<ImageView>(R.id.resultIv).setImageResource(R.drawable.ic_slot_wait)
        }
        findViewById<TextView>(R.id.paySetTv).text= Utils.isEmptySetValue(resultMsg)
    }

    @OnClick(R.id.sureBtn)
    fun onNext() {
        if (cn.sun.sbaselib.utils.Utils.isFastClick())return
        finishPage()
    }

    /**
     * RESULT_OK is set whatever the result was, so it only means this page was closed on purpose.
     */
    override fun finishPage() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        finishPage()
    }
}
