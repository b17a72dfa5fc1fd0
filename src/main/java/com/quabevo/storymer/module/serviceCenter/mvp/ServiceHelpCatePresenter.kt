/*
 * Requests the help-category list from getServiceHelpCate, with the parameters packed into a
 * request body, and routes each result to the attached view.
 */
package com.quabevo.storymer.module.serviceCenter.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.ServiceHelpBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

/**
 * Loads the help categories (getServiceHelpCate).
 */
class ServiceHelpCatePresenter @Inject constructor() : ServiceHelpCateContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getServiceHelpCate(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<ServiceHelpBean>>>() {
            override fun onSuccess(response: BaseResponse<List<ServiceHelpBean>>) {
                // When mView is null the reply is dropped and nothing is delivered.
                if (mView != null) {
                    // isSuccess decides between onRefreshSuccess and onRefreshFail, and both get
                    // the full response.
                    if (response.isSuccess) {
                        mView?.onRefreshSuccess(response)
                    } else {
                        mView?.onRefreshFail(response)
                    }
                }
            }

            // A call that got no reply arrives only as a message, and true lets the view show it.
            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, true)
                }
            }
        })
    }
}
