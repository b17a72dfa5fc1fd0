/*
 * Shows the guide layout. Its button records the guide as seen, then opens the main page when the
 * user is logged in and the login page otherwise.
 */
package com.quabevo.storymer.module.splash.activity

import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.database.manager.CacheManager
import com.quabevo.storymer.manager.UserLoginManager
import com.quabevo.storymer.module.splash.mvp.SplashContacts
import com.quabevo.storymer.module.splash.mvp.SplashPresenter
import kotlinx.android.synthetic.main.guide_activity.*
import javax.inject.Inject

/**
 * 引导页: shown once; its button marks the guide as seen, so the splash skips it from then on.
 */
class GuideActivity : SunBaseActivity<SplashPresenter>(), SplashContacts.IView {

    @Inject
    lateinit var cacheManager: CacheManager

    /**
     * activityComponent.inject fills the lateinit cacheManager, and reading that field before
     * injection throws.
     */
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.guide_activity
    }

    override fun initViews() {
        super.initViews()
        guideBtn.setOnClickListener {
            cacheManager.saveOrUpdate("KT_GUIDE", "KT_GUIDE")
            if (UserLoginManager.isLogin()) {
                RouterUtils.getInstance().launchMainPage()
            } else {
                RouterUtils.getInstance().launchLogin(this)
            }
            // finish removes the guide from the back stack, so Back from the next page does not
            // return to it.
            finish()
        }
    }

    /**
     * The guide makes no splash request, so this view callback does nothing.
     */
    override fun onRefreshSuccess(entity: cn.sun.sbaselib.base.BaseResponse<com.quabevo.storymer.bean.SplashBean>?) {
    }
}
