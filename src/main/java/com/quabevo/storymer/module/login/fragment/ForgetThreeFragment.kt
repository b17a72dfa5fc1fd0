package com.quabevo.storymer.module.login.fragment

import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.module.login.mvp.ForgetPresenter

import kotlinx.android.synthetic.main.forget_three_fragment.*

/**
 * 修改密码 step three: done; the change ended the session, so login opens with the task cleared.
 */
class ForgetThreeFragment : BaseForgetFragment<ForgetPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.forget_three_fragment
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        forgetLoginBtn.setOnClickListener { (mContext as SunBaseActivity<*>).logout(null) }
    }
}
