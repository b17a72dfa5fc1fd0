/*
 * Shows the outcome of a card payment from two routed extras. When "KT_IS_QK" is true it shows the
 * success icon and the amount from "KT_MONEY"; otherwise it shows the failure icon with an empty
 * amount line. Leaving through the complete button or the back key reports RESULT_OK to the
 * caller.
 */
package com.quabevo.storymer.module.solt.activity

import android.app.Activity
import butterknife.OnClick
import cn.sun.sbaselib.mvp.BaseMvp
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.utils.Utils
import kotlinx.android.synthetic.main.blue_result_activity.*

class SlotResultActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    @Autowired(name = "KT_IS_QK")
    @JvmField
    var isSuccessed = false
    @Autowired(name = "KT_MONEY")
    @JvmField
    var money: String? = null

    override fun getLayoutId() = R.layout.blue_result_activity

    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        // Must run before reading isSuccessed and money, which otherwise keep their defaults of
        // false and null, so the failure view is shown.
        ARouter.getInstance().inject(this)
        if (isSuccessed) {
            resultIv.setImageResource(R.drawable.ic_slot_success)
            resultTv.text = "交易成功"
            moneyTv.text = "本次支付金额为" + Utils.isEmptySetDouble(money) + "元"
        } else {
            resultIv.setImageResource(R.drawable.ic_slot_fail)
            resultTv.text = "交易失败"
            moneyTv.text = ""
        }
    }

    @OnClick(R.id.completeTv)
    fun onComplete() {
        finishPage()
    }

    override fun finishPage() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        finishPage()
        super.onBackPressed()
    }
}
