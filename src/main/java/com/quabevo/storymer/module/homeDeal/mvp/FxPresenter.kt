/*
 * Pages the 收益 list. mPageIndex comes from RxLoadPresenter and holds the page that the next
 * loadMore asks for. request always fetches page 1, and only a success moves the index to 2. Each
 * successful loadMore sends the current index and then adds one.
 */
package com.quabevo.storymer.module.homeDeal.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.HomeDealFxBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

/**
 * 收益列表
 */
class FxPresenter @Inject constructor() : FxListContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        // The page key is written into the caller's own map, replacing any earlier value; loadMore
        // writes it again before its call.
        mPageIndex = 1
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFxList(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<HomeDealFxBean>>() {
            override fun onSuccess(response: BaseResponse<HomeDealFxBean>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        // Set only on success. After a failed refresh the index stays 1, so the
                        // next loadMore asks for page 1 again.
                        mPageIndex = 2
                        mView!!.onRefreshSuccess(response)
                    } else {
                        mView!!.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // Sends the index as it stands without changing it; two loadMore calls made before either
        // reply would both ask for the same page.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getFxList(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<HomeDealFxBean>>() {
            override fun onSuccess(response: BaseResponse<HomeDealFxBean>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        // Only a success advances the index, so a failed page is asked for again.
                        // After a refresh the index is 2; one good loadMore fetches page 2 and
                        // leaves 3.
                        mPageIndex++
                        mView!!.onLoadSuccess(response)
                    } else {
                        mView!!.onLoadFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                // false marks a failed page load, as opposed to the true of a failed refresh.
                mView?.onError(msg, false)
            }
        })
    }
}
