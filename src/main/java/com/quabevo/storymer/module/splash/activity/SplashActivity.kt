/*
 * Shows the launch screen, first with the cached splash image and then a fresh one from the
 * server. On first run, an agreement dialog must be accepted before anything else happens.
 * Accepting it, or any later run, leads to getState, which sets device fields and request headers
 * and asks the presenter for splash data. getState also schedules a delayed message. When the
 * message arrives, the handler routes to the guide, login or main page and finishes.
 * onRefreshSuccess caches the returned splash data for the next launch, and onDestroy drops the
 * pending message.
 */
package com.quabevo.storymer.module.splash.activity

import android.content.Intent
import android.os.Build
import android.os.Handler

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.Cfsp
import cn.sun.sbaselib.utils.GlideUtils
import cn.sun.sbaselib.utils.JsonUtils
import cn.sun.sbaselib.utils.Utils

import com.gyf.immersionbar.ImmersionBar
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.SplashBean
import com.quabevo.storymer.database.manager.CacheManager
import com.quabevo.storymer.manager.UserLoginManager
import com.quabevo.storymer.module.splash.dialog.AgreementDialog
import com.quabevo.storymer.module.splash.mvp.SplashContacts
import com.quabevo.storymer.module.splash.mvp.SplashPresenter
import com.quabevo.storymer.retrofit.HttpManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import com.quabevo.storymer.utils.ConfigUtils
import com.quabevo.storymer.utils.TextUtils

import java.util.HashMap

import javax.inject.Inject

class SplashActivity : SunBaseActivity<SplashPresenter>(), SplashContacts.IView {

    private var agreementDialog: AgreementDialog? = null

    override fun initImerBar() {
    }

    @Inject
    lateinit var cacheManager: CacheManager

    var type = 0

    private val code = 101

    /**
     * The navigation runs here, 1500 ms after getState. The KT_GUIDE value decides between the
     * guide and the login/main route.
     */
    private val handler: Handler = Handler { msg ->
        if (msg.what == code) {
            if (cacheManager.queryValue("KT_GUIDE") == "KT_GUIDE") {
                if (UserLoginManager.isLogin()) {
                    RouterUtils.getInstance().launchMainPage(type)
                } else {
                    RouterUtils.getInstance().launchLogin(this@SplashActivity)
                }
            } else {
                RouterUtils.getInstance().launchGuide()
            }
            finish()
        }
        false
    }

    override fun initInject() {
        activityComponent.inject(this@SplashActivity)
    }

    override fun initViews() {
        ImmersionBar.with(this).transparentBar().transparentStatusBar().fullScreen(true)
                .statusBarDarkFont(true, 0.2f)
                .init()

        // When an existing instance is only brought to the front, the splash closes at once
        // instead of running its flow again.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        // A splash bean cached from an earlier response is shown right away, before the network
        // request returns.
        val value = cacheManager.queryValue("SPLASH")
        if (!TextUtils.isEmpty(value)) {
            val bean = JsonUtils.fromJson(value, SplashBean::class.java)
            GlideUtils.loadImage(mContext, bean?.app_start_page, findViewById(R.id.bgIv))
        }
        super.initViews()
        // The type extra is passed on to launchMainPage when the user is logged in.
        type = intent.getIntExtra("type", 0)
        isSetDefault = false
        showAgreementDialog()

    }

    /**
     * 用户协议弹框
     */
    private fun showAgreementDialog() {
        // first 用户第一次进入应用
        val sp = Cfsp.getInstance()
        // A missing SP_FIRST key reads as true, so a fresh install always shows the agreement
        // dialog.
        if (sp.getBoolean("SP_FIRST", true)) {
            agreementDialog = AgreementDialog()
            agreementDialog?.setAgreementListener(object : AgreementDialog.AgreementListener {
                // Closing the dialog ends the activity without navigating, and SP_FIRST stays
                // true.
                override fun onClose() {
                    Utils.dismiss(agreementDialog)
                    finish()
                }

                override fun onClick(name: String?) {
                    when(name){
                        "《用户协议》" -> {
                            Utils.openUrl(mContext, "https://docs.example/agreement/registration_agreement.html")
                        }
                        "《隐私政策》" -> {
                            Utils.openUrl(mContext, "https://docs.example/agreement/privacy_agreement.html")
                        }
                    }
                }

                override fun onSure() {
                    // SP_FIRST is cleared first, so the dialog is not shown again and later
                    // launches take the else branch.
                    sp.putBoolean("SP_FIRST", false)
                    phoneStateTask()
                    Utils.dismiss(agreementDialog)
                }

            })
            agreementDialog?.showAllowingLoss(supportFragmentManager, "agreementDialog")
        } else {
            phoneStateTask()
        }
    }

    private fun intent() {
        if (cacheManager.queryValue("KT_GUIDE") == "KT_GUIDE") {
            if (UserLoginManager.isLogin()) {
                RouterUtils.getInstance().launchMainPage(type)
            } else {
                RouterUtils.getInstance().launchLogin(this@SplashActivity)
            }
        } else {
            RouterUtils.getInstance().launchGuide()
        }
        finish()
    }

    private fun phoneStateTask() {
        getState()
    }

    /**
     * 获取数据
     */
    fun getState() {
        val config = ConfigUtils.getInstance()
        config.setImei(Utils.getUniqueID(mContext))
        config.setDevice_model(Build.MODEL)
        val headersToken = RequestBodyUtils.getInstance().headersToken
        HttpManager.initParams(headersToken)
        mPresenter?.getData(HashMap())
        // The delay does not wait for getData, so navigation happens whether or not splash data
        // has arrived.
        handler.sendEmptyMessageDelayed(code, 1500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending navigation message so it cannot fire after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    override fun onRefreshSuccess(entity: BaseResponse<SplashBean>?) {
        entity?.data.let {
            // The data is stored as JSON under SPLASH, which initViews reads on the next launch.
            cacheManager.saveOrUpdate("SPLASH", Utils.isEmptySetValue(JsonUtils.toJson(it)))
            GlideUtils.loadImage(mContext, it?.app_start_page, findViewById(R.id.bgIv))
        }
    }

    /**
     * 非首次进入应用时才初始化请求头
     */
    override fun initReqHeader(){
       // While the agreement is still unaccepted, the base header setup is skipped. Headers are
       // then set in getState once the user agrees.
       if (!Cfsp.getInstance().getBoolean("SP_FIRST", true)) {
           super.initReqHeader()
       }
    }

    companion object {
        const val RC_PHONE_STATE_PERM = 123
    }
}
