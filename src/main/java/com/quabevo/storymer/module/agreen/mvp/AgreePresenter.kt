/*
 * Fetches the agreement list for AgreeActivity. request resets paging to page 1 and adds that page
 * to the caller's map. It then sends the map through RequestBodyUtils to getApiAgreement and
 * routes the result to the view's refresh callbacks. loadMore does nothing.
 */
package com.quabevo.storymer.module.agreen.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.AgreementBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * 协议列表
 */
class AgreePresenter @Inject constructor() : AgreeContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        // Mutates the caller's map, so after this call it also holds "page" = "1".
        params["page"] = mPageIndex.toString()
        startHttpTask(
                ApiServiceManager.createApiRequestService().getApiAgreement(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<AgreementBean>>() {
                    override fun onSuccess(response: BaseResponse<AgreementBean>) {
                        // The view may have been detached by the time the response arrives; in
                        // that case the result is dropped.
                        if (null == mView) return
                        if (response.isSuccess) {
                            // Advanced to 2 only on success, so a failed refresh leaves the index
                            // at 1.
                            mPageIndex = 2
                            mView?.onRefreshSuccess(response)
                        } else {
                            mView?.onRefreshFail(response)
                        }
                    }

                    override fun onFailure(msg: String) {
                        // Network failures go to onError instead of onRefreshFail, so the view
                        // must handle both paths.
                        mView?.onError(msg, true)
                    }
                })
    }

    override fun loadMore(params: HashMap<String, String>) {
    }
}
