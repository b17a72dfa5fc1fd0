/*
 * Posts the feedback parameters to the backend's feedBack endpoint and relays the outcome to the
 * attached view. RequestBodyUtils packs the parameters into a request body first.
 */
package com.quabevo.storymer.module.serviceCenter.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

/**
 * Sends the feedback (content, phone).
 */
class ServiceFeedBackPresenter @Inject constructor() : ServiceFeedBackContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().feedBack(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any?>>() {
            override fun onSuccess(response: BaseResponse<Any?>) {
                if (mView != null) {
                    // An answered but unsuccessful call goes to onRefreshFail with the whole
                    // response, so the view can read its code and message.
                    if (response.isSuccess) {
                        mView?.onRefreshSuccess(response)
                    } else {
                        mView?.onRefreshFail(response)
                    }
                }
            }

            // A call with no usable reply goes to onError, with true where SplashPresenter passes
            // false.
            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, true)
                }
            }
        })
    }
}
