/*
 * Loads the service-centre data from getServiceCenter and reports it to the view through the base
 * refresh callbacks.
 */
package com.quabevo.storymer.module.serviceCenter.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.ServiceBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

/**
 * Loads the service centre: help topics and the hotline (getServiceCenter).
 */
class ServicePresenter @Inject constructor() : ServiceContacts.AbPresent() {
    /**
     * RequestBodyUtils turns the params into a request body, and startHttpTask runs the call and
     * drives the callback below.
     */
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getServiceCenter(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<ServiceBean>>() {
            override fun onSuccess(response: BaseResponse<ServiceBean>) {
                if (mView != null) {
                    // Only a successful response reaches onRefreshSuccess; an unsuccessful one
                    // goes whole to onRefreshFail.
                    if (response.isSuccess) {
                        mView?.onRefreshSuccess(response)
                    } else {
                        mView?.onRefreshFail(response)
                    }
                }
            }

            // A call that got no reply reports its message through onError, shown because the flag
            // is true.
            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, true)
                }
            }
        })
    }
}
