/*
 * Collects the verification code for an order and submits it together with the order id. The id
 * and phone extras are injected into orderId and phone, and phone is shown in the hint text. The
 * on-screen keyboard types into the password view; when input is complete, the code is stored and
 * onNext submits it straight away, and the button can also submit it. On success the result page
 * opens with resp_code and resp_msg. Back hides the keyboard first, and a RESULT_OK from a child
 * is returned from this page too.
 */
package com.quabevo.storymer.module.bjPay.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.widget.pass.KeyboardView
import cn.sun.sbaselib.widget.pass.PasswordView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.BjPayBean
import com.quabevo.storymer.module.bjPay.mvp.BjCodeContacts
import com.quabevo.storymer.module.bjPay.mvp.BjCodePresenter
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.widget.MyButton

/**
 * @Description: 银行验证
 */
class BjCodeActivity : SunBaseActivity<BjCodePresenter>(), BjCodeContacts.IView {

    @JvmField
    @Autowired(name = "id")
    var orderId = ""
    @JvmField
    @Autowired(name = "phone")
    var phone = ""
    /**
     * Holds the last complete input from onComplete; it is empty until the first complete entry.
     */
    var code = ""
    override fun getLayoutId(): Int {
        return R.layout.bj_pay_code_verify_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.phoneHintTv).text=String.format(getString(R.string.bj_input_code_hint),Utils.isEmptySetValue(phone))
        // Links the keyboard to the password view so key presses become its input.
        findViewById<KeyboardView>(R.id.ilPsdKv).setCodeView(findViewById(R.id.ilPsdPv))
        findViewById<PasswordView>(R.id.ilPsdPv)
            .setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Shows the keyboard again only when it is gone, for instance after back hid
                    // it.
                    if (findViewById<KeyboardView>(R.id.ilPsdKv).visibility== View.GONE)
                        findViewById<KeyboardView>(R.id.ilPsdKv).show()
                }
            })
        findViewById<PasswordView>(R.id.ilPsdPv).setListener(object :PasswordView.Listener{
            override fun onComplete(out: String) {
                code =out
                findViewById<MyButton>(R.id.sureBtn).setClick(true)
                // Submits right away, so the user does not need to press the button.
                onNext()
            }

            override fun onValueChanged(out: String) {
                // Deleting a digit after completion disables the button again, while code still
                // holds the old value.
                if (out.length<6){
                    findViewById<MyButton>(R.id.sureBtn).setClick(false)
                }
            }
        })
    }

    @OnClick(R.id.sureBtn)
    fun onNext(){
        // The same guard covers both the automatic call from onComplete and button taps.
        if (cn.sun.sbaselib.utils.Utils.isFastClick())return
        showDialog()
        val map = HashMap<String, String>()
        map["order_id"] = Utils.isEmptySetValue(orderId)
        map["code"] = Utils.isEmptySetValue(code)
        mPresenter?.sureOrder(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<BjPayBean>?) {
        dismissDialog()
        // If the response has no data, null is passed for both the code and the message.
        RouterUtils.getInstance().launchBjResult(mContext,
            entity?.data?.resp_code,
            entity?.data?.resp_msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        finishPage()
    }

    override fun finishPage() {
        // The first back press closes only the keyboard, and the next one leaves the page.
        if (findViewById<KeyboardView>(R.id.ilPsdKv).visibility==View.VISIBLE){
            findViewById<KeyboardView>(R.id.ilPsdKv).hide()
        }else{
            super.finishPage()
        }
    }
}
