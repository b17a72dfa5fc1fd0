/*
 * Settings screen that shows the cache size and a version label, clears cached data on request,
 * opens the upgrade dialog and confirms logout. ButterKnife binds the views and initInject
 * supplies the CacheManager. Both must be ready before initViews reads setCacheTv. Cache clearing
 * and the upgrade check each show the loading dialog and hide it later. For the cache, a
 * two-second timer hides it; for the upgrade, the upgrade listener's callbacks do. The user-info
 * and about callbacks from MineContacts have empty bodies on this screen.
 */
package com.quabevo.storymer.module.mine.activity

import android.os.CountDownTimer
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.sun.sbaselib.base.BaseDialog
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.Utils

import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.AboutBean
import com.quabevo.storymer.bean.UserBaseInfo
import com.quabevo.storymer.database.manager.CacheManager
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.mine.mvp.MineContacts
import com.quabevo.storymer.module.mine.mvp.MinePresenter
import com.quabevo.storymer.module.upgrade.UpgradeDialog
import com.quabevo.storymer.retrofit.RequestBodyUtils
import com.quabevo.storymer.utils.CacheUtil
import com.quabevo.storymer.widget.dialog.ComDialog

import javax.inject.Inject

class SetActivity : SunBaseActivity<MinePresenter>(), MineContacts.IView {
    @BindView(R.id.setCacheTv)
    lateinit var setCacheTv: TextView
    @BindView(R.id.setVersionTv)
    lateinit var setVersionTv: TextView

    /**
     * Kept as a field so that onDestroy can pass it to Utils.dismiss. It stays null until the
     * version row is first tapped.
     */
    var upgradeDialog: UpgradeDialog? = null
    @Inject
    lateinit var cacheManager: CacheManager

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // The set_cache string is a format pattern, and the size text from getTotalCacheSize is
        // put into it.
        setCacheTv.text = String.format(getString(R.string.set_cache), CacheUtil.getInstance().getTotalCacheSize(this))
        setVersionTv.text = "V 1.4.1"
    }

    @OnClick(R.id.setCacheLl)
    fun onCleanCache() {
        showDialog()
        // The database cache entry keyed Level_3_linkage is removed before the file caches are
        // cleared.
        cacheManager.delete("Level_3_linkage")
        CacheUtil.getInstance().clearAllCache(this)
        // The timer only delays the refresh, since onTick does nothing. When the 2000 ms total
        // runs out, onFinish hides the loading dialog and reads the cache size again.
        object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // Any exception from hiding the dialog or updating the label is printed and goes
                // no further.
                try {
                    dismissDialog()
                    // Unlike initViews, this shows the bare size text without the set_cache
                    // format.
                    setCacheTv.text = CacheUtil.getInstance().getTotalCacheSize(mContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }.start()
    }

    @OnClick(R.id.setVersionLl)
    fun onVersion() {
        // Each tap creates a new dialog and replaces the reference that onDestroy uses.
        upgradeDialog = UpgradeDialog()
        // The listener ties the upgrade dialog's progress to this screen's loading dialog. onStart
        // shows it, and both success and failure hide it.
        upgradeDialog?.setUpgradeListener(object : UpgradeDialog.UpgradeListener {
            override fun onStart() {

                showDialog()
            }

            override fun onSuccess() {
                dismissDialog()
            }

            override fun onFail() {
                dismissDialog()
            }

        })
        upgradeDialog?.showAllowingLoss(supportFragmentManager, "upgradeDialog")
    }

    @OnClick(R.id.exit_tv)
    fun logOut() {
        // Builds a confirm dialog with status 2 and only the right button text set.
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(2)
                .setRight(getString(R.string.dialog_sure_one))
                .setContext(getString(R.string.dialog_logout))
                .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                // The left button only closes the dialog, so the user stays logged in.
                Utils.dismiss(mComToastDialog)
            }

            // The order of steps is: clear the user info, open login, finish this screen, remove
            // the request token, then close the dialog.
            override fun rightListener() {
                UserInfoManager.logout(mContext)
                RouterUtils.getInstance().launchLogin(mContext)
                mContext.finish()
                //清空token
                RequestBodyUtils.getInstance().removeToken()
                Utils.dismiss(mComToastDialog)
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.set_activity
    }

    override fun onSuccessUserInfo(entity: BaseResponse<UserBaseInfo>) {
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
    }

    override fun onSuccessAbout(entity: BaseResponse<AboutBean>) {
    }

    override fun onFailUserInfo(entity: BaseResponse<UserBaseInfo>) {
    }

    override fun onFailAbout(entity: BaseResponse<AboutBean>) {
    }

    override fun onSuccessOpenInsurance(entity: BaseResponse<Any>) {
        TODO("Not yet implemented")
    }

    override fun onErrorOpenInsurance(entity: BaseResponse<Any>) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the last upgrade dialog, which may be null if the version row was never tapped.
        Utils.dismiss(upgradeDialog)
    }

}
