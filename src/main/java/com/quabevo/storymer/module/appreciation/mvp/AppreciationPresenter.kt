/*
 * Loads the icon list page by page from getApprecationLists and reports each result to the
 * attached view. request always asks for page 1 and, on a success response, sets mPageIndex to 2.
 * loadMore sends the current mPageIndex and moves it up by one only on success, so a failed page
 * is asked for again on the next call. Both methods write the page number into the caller's map
 * before the request body is built.
 */
package com.quabevo.storymer.module.appreciation.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.HomeMutilBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

class AppreciationPresenter @Inject constructor() : AppreciationContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        params["page"] = "$mPageIndex"
        val obs = ApiServiceManager.createApiRequestService()
                .getApprecationLists(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<List<HomeMutilBean.IconBean>>>() {
            override fun onSuccess(jsonData: BaseResponse<List<HomeMutilBean.IconBean>>) {
                // If no view is attached when the response arrives, the result is dropped and the
                // page index stays as it was.
                mView?.let {
                    if (jsonData.isSuccess()) {
                        // After page 1 succeeds, the next loadMore asks for page 2. A failed
                        // refresh leaves the index at 1.
                        mPageIndex = 2
                        it.onRefreshSuccess(jsonData)
                    } else {
                        it.onRefreshFail(jsonData)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg,true)
            }
        })
    }

    override fun loadMore(params: HashMap<String, String>) {
        params["page"] = "$mPageIndex"
        val obs = ApiServiceManager.createApiRequestService()
                .getApprecationLists(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<List<HomeMutilBean.IconBean>>>() {
            override fun onSuccess(jsonData: BaseResponse<List<HomeMutilBean.IconBean>>) {
                mView?.let {
                    if (jsonData.isSuccess()) {
                        mPageIndex += 1
                        it.onLoadSuccess(jsonData)
                    } else {
                        it.onLoadFail(jsonData)
                    }
                }
            }

            override fun onFailure(msg: String) {
                // loadMore reports failures with false, where request passes true.
                mView?.onError(msg,false)
            }
        })
    }
}
