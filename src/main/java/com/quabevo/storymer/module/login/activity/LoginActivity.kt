/*
 * Signs the user in. initViews fills in the saved phone and wires the button. login checks both
 * fields and sends them through LoginPresenter while a dialog shows. On success, the login data is
 * stored, the phone is kept and the request headers are rebuilt. The main page then opens and this
 * activity closes.
 */
package com.quabevo.storymer.module.login.activity

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.Cfsp
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.UserLoginBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.manager.UserLoginManager
import com.quabevo.storymer.module.login.mvp.LoginContacts
import com.quabevo.storymer.module.login.mvp.LoginPresenter
import com.quabevo.storymer.retrofit.HttpManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import com.quabevo.storymer.utils.TextUtils
import kotlinx.android.synthetic.main.login_activity.*

/**
 * 登录: phone and password; the token is kept and the main page opens.
 */
class LoginActivity : SunBaseActivity<LoginPresenter>(), LoginContacts.IView {

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }

    override fun initViews() {
        super.initViews()
        // The field is filled in from UserInfoManager, so a returning user only types the
        // password.
        loginPhoneEt.setText(UserInfoManager.getMobile())
        loginBtn.setOnClickListener { login() }
    }

    private fun login() {
        val phone = loginPhoneEt.text.toString().trim()
        val psd = loginPsdEt.text.toString().trim()
        // Both values are trimmed first, so input of only spaces counts as empty and stops here
        // with a toast.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(psd)) {
            showToast("请输入密码")
            return
        }
        val params = HashMap<String, String>()
        params["phone"] = phone
        params["password"] = psd
        showDialog()
        // The dialog opened above is closed in onRefreshSuccess.
        mPresenter?.login(params)
    }

    override fun onRefreshSuccess(entity: BaseResponse<UserLoginBean>) {
        dismissDialog()
        // Stored before the headers are rebuilt below, so that the rebuild comes after the new
        // login data is saved.
        UserLoginManager.saveLogin(entity.data)
        // The phone is read again from the field, trimmed, and saved under SUN_CFSP_PHONE.
        Cfsp.getInstance().putString("SUN_CFSP_PHONE", loginPhoneEt.text.toString().trim())
        // the next calls carry the new token
        HttpManager.initParams(RequestBodyUtils.getInstance().headersToken)
        RouterUtils.getInstance().launchMainPage()
        // finish removes login from the back stack, so going back from the main page does not
        // return here.
        finish()
    }
}
