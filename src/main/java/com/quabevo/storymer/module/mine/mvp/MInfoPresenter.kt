/*
 * Sends three user-info requests and routes each reply to the attached view. Each method turns its
 * params into a request body with RequestBodyUtils, starts the call with startHttpTask, and picks
 * the success or failure callback from isSuccess. When the call itself fails, a BaseResponse is
 * built that carries only the message, so the view's failure handler gets the same type for server
 * errors and transport errors. Every callback is skipped when no view is attached.
 */
package com.quabevo.storymer.module.mine.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.MyInfoBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

class MInfoPresenter @Inject constructor() : MInfoContacts.AbPresent() {

    override fun getBaseInfo(params: HashMap<String, String>) {
        val call =
            ApiServiceManager.createApiRequestService().getMineUserInfo(RequestBodyUtils.getInstance().getParams(params))
        // Replies go to the inherited refresh callbacks rather than to methods declared in
        // MInfoContacts.
        startHttpTask(call, object : ServerResponseCallBack<BaseResponse<MyInfoBean>>() {
            override fun onSuccess(response: BaseResponse<MyInfoBean>) {
                if (mView != null) {
                    if (response.isSuccess()) {
                        mView.onRefreshSuccess(response)
                    } else {
                        mView.onRefreshFail(response)
                    }
                }
            }

            // The made-up response has only msg set, so handlers must not expect data on this
            // path.
            override fun onFailure(msg: String) {
                mView?.let {
                    val response = BaseResponse<MyInfoBean>()
                    response.msg = msg
                    it.onRefreshFail(response)
                }
            }
        })
    }

    /**
     * Both a rejected reply and a transport failure end in onFailureChange.
     */
    override fun changeJs(params: HashMap<String, String>) {
        val call =
            ApiServiceManager.createApiRequestService().changeJs(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(
            call,
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(response: BaseResponse<Any>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            mView.onSuccessChange(response)
                        } else {
                            mView.onFailureChange(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        val response = BaseResponse<Any>()
                        response.msg = msg
                        mView.onFailureChange(response)
                    }
                }
            })
    }

    override fun changeMerchantName(params: HashMap<String, String>) {
        val call =
            ApiServiceManager.createApiRequestService().changeMerchantName(RequestBodyUtils.getInstance().getParams(params))
        // This follows the same pattern, with onSuccessChangeName and onFailChangeName as the
        // callback pair.
        startHttpTask(call, object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(enity: BaseResponse<Any>) {
                if (mView != null) {
                    if (enity.isSuccess()) {
                        mView.onSuccessChangeName(enity)
                    } else {
                        mView.onFailChangeName(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    val response = BaseResponse<Any>()
                    response.msg = msg
                    mView.onFailChangeName(response)
                }
            }
        })
    }

}
