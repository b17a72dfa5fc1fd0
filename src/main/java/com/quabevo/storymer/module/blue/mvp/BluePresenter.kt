/*
 * Submits a deal and reports to the view. A successful answer goes to onSuccessDeal. A server-side
 * failure and a transport failure both go to onFailDeal, so the view handles the two the same way
 * and reads msg.
 */
package com.quabevo.storymer.module.blue.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class BluePresenter @Inject constructor() : BlueContacts.AbPresent() {
    override fun commitDeal(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().commitDeal(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                // Nothing is reported once the view has detached.
                if (mView != null) {
                    if (response.isSuccess) {
                        mView?.onSuccessDeal(response)
                    } else {
                        mView?.onFailDeal(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                // A transport failure becomes a new response carrying only the message.
                val response = BaseResponse<Any>()
                response.msg = msg
                mView?.onFailDeal(response)
            }
        })
    }
}
