/*
 * Implements the login contract: login turns the parameter map into a request body, hands the
 * login observable to startHttpTask and routes the answer to the attached view.
 */
package com.quabevo.storymer.module.login.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.UserLoginBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

class LoginPresenter @Inject constructor() : LoginContacts.AbPresent() {

    override fun login(params: HashMap<String, String>) {
        val obs = ApiServiceManager.createApiRequestService()
                .login(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<UserLoginBean>>() {
            override fun onSuccess(response: BaseResponse<UserLoginBean>) {
                mView?.let {
                    // A reply with isSuccess false goes to onRefreshFail; with no view attached
                    // the reply is dropped.
                    if (response.isSuccess) it.onRefreshSuccess(response) else it.onRefreshFail(response)
                }
            }

            override fun onFailure(msg: String) {
                // Transport failures reach the view as onError with the flag true.
                mView?.onError(msg, true)
            }
        })
    }
}
