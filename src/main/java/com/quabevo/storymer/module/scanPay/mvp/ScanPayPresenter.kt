/*
 * Submits one order request built from the caller's field map and reports the outcome to the view
 * through the refresh callbacks, with no polling and no state kept between calls.
 */
package com.quabevo.storymer.module.scanPay.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.ScanCodeBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import javax.inject.Inject

class ScanPayPresenter @Inject constructor() : ScanPayContacts.AbPresent() {

    /**
     * A server rejection and a transport failure both go to onRefreshFail; a transport failure
     * arrives as a response holding only its message.
     */
    override fun payDeal(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().commitDealCode(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<ScanCodeBean?>>() {
                    override fun onSuccess(response: BaseResponse<ScanCodeBean?>) {
                        // Each branch skips the view when it was detached before the reply
                        // arrived.
                        if (mView != null) {
                            if (response.isSuccess) {
                                // Only a successful reply reaches onRefreshSuccess; its data may
                                // still be null, as the type allows.
                                mView.onRefreshSuccess(response)
                            } else {
                                mView.onRefreshFail(response)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            // The wrapped response has only msg set; its other fields keep what
                            // the no-argument constructor gives them.
                            val response = BaseResponse<ScanCodeBean?>()
                            response.msg = msg
                            mView.onRefreshFail(response)
                        }
                    }
                })
    }
}
