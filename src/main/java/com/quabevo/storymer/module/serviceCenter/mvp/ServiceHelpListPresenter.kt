/*
 * Posts the caller's parameters to getServiceHelpListAndDetail and hands the ServiceHelpListBean
 * answer to the attached view.
 */
package com.quabevo.storymer.module.serviceCenter.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.ServiceHelpListBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

/**
 * Loads a help category's articles, and with help_id that article too (getServiceHelpListAndDetail).
 */
class ServiceHelpListPresenter @Inject constructor() : ServiceHelpListContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getServiceHelpListAndDetail(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<ServiceHelpListBean>>() {
            override fun onSuccess(response: BaseResponse<ServiceHelpListBean>) {
                // With no view attached the response is discarded.
                if (mView != null) {
                    // Success versus failure is read from the response's isSuccess flag, not from
                    // the call completing, and both branches pass the full response.
                    if (response.isSuccess) {
                        mView?.onRefreshSuccess(response)
                    } else {
                        mView?.onRefreshFail(response)
                    }
                }
            }

            // onFailure carries only a message, and true lets the view show the error.
            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, true)
                }
            }
        })
    }
}
