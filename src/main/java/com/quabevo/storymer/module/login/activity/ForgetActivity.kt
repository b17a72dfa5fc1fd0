package com.quabevo.storymer.module.login.activity

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.RegisterBean
import com.quabevo.storymer.module.login.fragment.BaseForgetFragment

/**
 * 修改密码 (launchPsd, /sun6/login/forgetPsd): hosts the steps ForgetOne → ForgetTwo → ForgetThree.
 */
class ForgetActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    override fun getLayoutId(): Int {
        return R.layout.forget_activity
    }

    override fun initInject() {

    }

    override fun initViews() {
        super.initViews()
        setTitle("修改密码")
        showStep(RouterUtils.getInstance().getForgetOne(RegisterBean()))
    }

    /** the next step takes the place of the current one */
    fun showStep(fragment: BaseForgetFragment<*>) {
        supportFragmentManager.beginTransaction().replace(R.id.forgetFl, fragment).commit()
    }
}
