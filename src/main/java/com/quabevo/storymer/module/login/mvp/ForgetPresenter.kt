/*
 * Sends the three password-change calls. checkCode and changePsd differ only in the endpoint and
 * share request, which maps isSuccess to onRefreshSuccess or onRefreshFail. getCode has its own
 * callback, so a sent code reaches onSuccessCode and does not start the step change that
 * ForgetOneFragment makes in onRefreshSuccess.
 */
package com.quabevo.storymer.module.login.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import io.reactivex.Observable
import javax.inject.Inject

/**
 * 修改密码: send_sms, forget_password_one (phone and code), forget_password_two (the new password).
 */
class ForgetPresenter @Inject constructor() : ForgetContacts.AbPresent() {

    override fun getCode(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getCode(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(response: BaseResponse<Any>) {
                        mView?.let {
                            // A refused code request uses onRefreshFail, the same failure path as
                            // the two other calls.
                            if (response.isSuccess) it.onSuccessCode(response) else it.onRefreshFail(response)
                        }
                    }

                    override fun onFailure(msg: String) {
                        // Transport errors of all three calls go to onError with true.
                        mView?.onError(msg, true)
                    }
                })
    }

    override fun checkCode(params: HashMap<String, String>) {
        request(ApiServiceManager.createApiRequestService().forgetCheckCode(RequestBodyUtils.getInstance().getParams(params)))
    }

    override fun changePsd(params: HashMap<String, String>) {
        request(ApiServiceManager.createApiRequestService().forgetPsd(RequestBodyUtils.getInstance().getParams(params)))
    }

    private fun request(obs: Observable<BaseResponse<Any>>) {
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                mView?.let {
                    // Success here means step one moves to step two, or step two moves to step
                    // three, depending on which fragment made the call.
                    if (response.isSuccess) it.onRefreshSuccess(response) else it.onRefreshFail(response)
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }
}
