/*
 * The screen requests the three switch states at start and sends each toggle with setSwitch; the
 * loading dialog shown before each call is dismissed in the matching success callback.
 */
package com.quabevo.storymer.module.mineMsg.activity

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.widget.switchbutton.SwitchButton

import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.MsgManagerBean
import com.quabevo.storymer.module.mineMsg.mvp.MsgManagerContacts
import com.quabevo.storymer.module.mineMsg.mvp.MsgManagerPresenter

import kotlinx.android.synthetic.main.msg_manager_activity.*

/**
 * The message switches (system, income, points); a toggle is sent at once.
 */
class MsgManagerActivity : SunBaseActivity<MsgManagerPresenter>(), MsgManagerContacts.IView {
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.msg_manager_activity
    }

    override fun initViews() {
        super.initViews()
        mComTitle.setTitle(R.string.title_msg_manager)
        // Each type key has to match the field onRefreshSuccess reads: system, income and score.
        bind(systemSb, "system")
        bind(incomeSb, "income")
        bind(scoreSb, "score")
        showDialog()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(HashMap())
    }

    private fun bind(button: SwitchButton, type: String) {
        button.setOnClickListener {
            showDialog()
            // status is the isChecked the switch reports when the listener runs, sent as "1" or
            // "0".
            mPresenter?.setSwitch(hashMapOf("type" to type, "status" to if (button.isChecked) "1" else "0"))
        }
    }

    override fun onRefreshSuccess(entity: BaseResponse<MsgManagerBean>?) {
        dismissDialog()
        // Only the exact string "1" turns a switch on; "0", any other value, or a null response or
        // data leaves it off.
        systemSb.isChecked = entity?.data?.system == "1"
        incomeSb.isChecked = entity?.data?.income == "1"
        scoreSb.isChecked = entity?.data?.score == "1"
    }

    override fun onSuccessSwitch(entity: BaseResponse<Any?>) {
        dismissDialog()
        showToast(entity.msg)
    }
}
