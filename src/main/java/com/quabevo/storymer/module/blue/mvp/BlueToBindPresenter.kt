/*
 * Sends a bindSn request to the bindSnNew endpoint and reports through the view's refresh
 * callbacks. A successful answer goes to onRefreshSuccess. A server-side failure is passed on
 * whole, code and data included. A transport failure goes to onRefreshFail as a response
 * BaseResponseUtils.onFail builds from the message.
 */
package com.quabevo.storymer.module.blue.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.BaseResponseUtils
import com.quabevo.storymer.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class BlueToBindPresenter @Inject constructor() : BlueToBindContacts.AbPresent() {
    override fun bindSn(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().bindSnNew(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                // The view may be gone before the answer arrives; then nothing is reported.
                if (mView != null) {
                    if (response.isSuccess) {
                        mView?.onRefreshSuccess(response)
                    } else {
                        // The view reads code (210000, 110000) and data of the failure.
                        mView?.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                // mView?. makes this a no-op when the view has detached.
                mView?.onRefreshFail(BaseResponseUtils.onFail(msg))
            }
        })
    }
}
