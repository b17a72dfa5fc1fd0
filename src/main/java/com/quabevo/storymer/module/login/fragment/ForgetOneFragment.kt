/*
 * Step one of the password change. The phone is filled in from UserInfoManager. One button asks
 * ForgetPresenter for an SMS code and the other has the code checked. Both send the map built by
 * params() from the fields at tap time. A passed check builds a RegisterBean with phone and code
 * and asks ForgetActivity to show step two with it.
 */
package com.quabevo.storymer.module.login.fragment

import cn.sun.sbaselib.base.BaseResponse

import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.bean.RegisterBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.login.activity.ForgetActivity
import com.quabevo.storymer.module.login.mvp.ForgetContacts
import com.quabevo.storymer.module.login.mvp.ForgetPresenter

import kotlinx.android.synthetic.main.forget_one_fragment.*

/**
 * 修改密码 step one: the phone gets an SMS code; forget_password_one checks it, then step two.
 */
class ForgetOneFragment : BaseForgetFragment<ForgetPresenter>(), ForgetContacts.IView {

    override fun getLayoutId(): Int {
        return R.layout.forget_one_fragment
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        forgetPhoneEt.setText(UserInfoManager.getMobile())
        forgetGetCodeTv.setOnClickListener {
            showDialog()
            // The dialog is closed in onSuccessCode or onRefreshSuccess.
            mPresenter?.getCode(params())
        }
        forgetNextBtn.setOnClickListener {
            showDialog()
            mPresenter?.checkCode(params())
        }
    }

    // Both keys are sent on every call, so getCode also carries whatever is in the code field,
    // even when it is empty.
    private fun params(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["phone"] = forgetPhoneEt.text.toString().trim()
        params["code"] = forgetCodeEt.text.toString().trim()
        return params
    }

    override fun onSuccessCode(entity: BaseResponse<Any>) {
        dismissDialog()
        // A sent code only shows the server's message; the step stays the same.
        showToast(entity.msg)
    }

    // The cast assumes the host is ForgetActivity; in any other host it throws ClassCastException.
    override fun onRefreshSuccess(entity: BaseResponse<Any>) {
        dismissDialog()
        val bean = RegisterBean()
        bean.phone = forgetPhoneEt.text.toString().trim()
        bean.code = forgetCodeEt.text.toString().trim()
        (mContext as ForgetActivity).showStep(RouterUtils.getInstance().getForgetTwo(bean))
    }
}
