/*
 * Step two of the password change. It reads the RegisterBean that step one stored under the key
 * register. On tap it sends that phone and code with both password fields to changePsd. On success
 * it shows the server message and has ForgetActivity show step three.
 */
package com.quabevo.storymer.module.login.fragment

import cn.sun.sbaselib.base.BaseResponse

import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.bean.RegisterBean
import com.quabevo.storymer.module.login.activity.ForgetActivity
import com.quabevo.storymer.module.login.mvp.ForgetContacts
import com.quabevo.storymer.module.login.mvp.ForgetPresenter

import kotlinx.android.synthetic.main.forget_two_fragment.*

/**
 * 修改密码 step two: the new password twice for the phone of step one (forget_password_two).
 */
class ForgetTwoFragment : BaseForgetFragment<ForgetPresenter>(), ForgetContacts.IView {

    override fun getLayoutId(): Int {
        return R.layout.forget_two_fragment
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        // Read once during view setup; if the argument is missing, phone and code below are sent
        // as empty strings.
        val bean = arguments?.getParcelable<RegisterBean>("register")
        forgetSureBtn.setOnClickListener {
            val params = HashMap<String, String>()
            params["phone"] = bean?.phone ?: ""
            params["code"] = bean?.code ?: ""
            params["password"] = forgetPsdEt.text.toString().trim()
            // Both entries are sent trimmed; this fragment does not compare them itself.
            params["re_password"] = forgetPsdAgainEt.text.toString().trim()
            showDialog()
            mPresenter?.changePsd(params)
        }
    }

    // Required by ForgetContacts.IView; this step never calls getCode, so this method does
    // nothing.
    override fun onSuccessCode(entity: BaseResponse<Any>) {
    }

    // Step three receives an empty RegisterBean; phone and code are not carried further.
    override fun onRefreshSuccess(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
        (mContext as ForgetActivity).showStep(RouterUtils.getInstance().getForgetThree(RegisterBean()))
    }
}
