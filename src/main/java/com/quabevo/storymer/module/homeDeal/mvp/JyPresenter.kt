/*
 * Fetches transaction pages for JyListFragment. It calls getJyList when mType is "1" and
 * getJyTerminalList otherwise. request always restarts at page 1, and a successful refresh sets
 * mPageIndex to 2. Each successful loadMore sends the current index and then increments it.
 * Callbacks do nothing once mView is null. Refresh failures report onError with true, and
 * load-more failures report it with false.
 */
package com.quabevo.storymer.module.homeDeal.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.HomeDealJyBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class JyPresenter @Inject constructor() : JylListContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        // Resets paging, so a mode or date change always starts from page 1.
        mPageIndex = 1
        // Writes into the caller's map, which the fragment builds new for each call.
        params.put("page",mPageIndex.toString())
        // Any other value, including a missing key, goes to the terminal endpoint.
        if(params.get("mType")=="1"){
            startHttpTask(ApiServiceManager.createApiRequestService().getJyList(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<HomeDealJyBean>>() {
                override fun onSuccess(response: BaseResponse<HomeDealJyBean>) {
                    if (mView != null) {
                        if (response.isSuccess) {
                            // Page 1 has arrived, so the next loadMore asks for page 2.
                            mPageIndex = 2
                            mView!!.onRefreshSuccess(response)
                        } else {
                            // The server answered but rejected the request. A transport failure
                            // goes to onError instead.
                            mView!!.onRefreshFail(response)

                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // true marks this as a refresh error, as opposed to a load-more error.
                        mView!!.onError(msg, true)

                    }
                }
            })
        }else{
            startHttpTask(ApiServiceManager.createApiRequestService().getJyTerminalList(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<HomeDealJyBean>>() {
                override fun onSuccess(response: BaseResponse<HomeDealJyBean>) {
                    if (mView != null) {
                        if (response.isSuccess) {
                            mPageIndex = 2
                            mView!!.onRefreshSuccess(response)
                        } else {
                            mView!!.onRefreshFail(response)

                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView!!.onError(msg, true)

                    }
                }
            })
        }



    }

    override fun loadMore(params: HashMap<String, String>) {
        // Uses the index left by the last success without resetting it. After a refresh it is 2,
        // then 3 after one successful load.
        params.put("page",mPageIndex.toString())
        if(params.get("mType")=="1"){
            startHttpTask(ApiServiceManager.createApiRequestService().getJyList(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<HomeDealJyBean>>() {
                override fun onSuccess(response: BaseResponse<HomeDealJyBean>) {
                    if (mView != null) {
                        if (response.isSuccess) {
                            // Increments only on success, so a failed page is requested again with
                            // the same number.
                            mPageIndex++
                            mView!!.onLoadSuccess(response)
                        } else {
                            mView!!.onLoadFail(response)

                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // false marks this as a load-more error, so the view can treat it
                        // differently from a refresh error.
                        mView!!.onError(msg, false)

                    }
                }
            })
        }else{
            startHttpTask(ApiServiceManager.createApiRequestService().getJyTerminalList(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<HomeDealJyBean>>() {
                override fun onSuccess(response: BaseResponse<HomeDealJyBean>) {
                    if (mView != null) {
                        if (response.isSuccess) {
                            // Same rule on the terminal endpoint: the page advances only after a
                            // successful response.
                            mPageIndex++
                            mView!!.onLoadSuccess(response)
                        } else {
                            mView!!.onLoadFail(response)

                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView!!.onError(msg, false)

                    }
                }
            })
        }
    }

}
