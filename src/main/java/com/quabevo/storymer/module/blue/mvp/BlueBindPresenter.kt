/*
 * Fetches the bound-terminal list through getBindInfo and reports the results to the view,
 * tracking the next page in mPageIndex. A refresh resets paging and leaves mPageIndex at 2 on
 * success. Each successful loadMore sends the current page and then advances it, so loadMore
 * depends on an earlier successful refresh.
 */
package com.quabevo.storymer.module.blue.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.TerminalSnBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.BaseResponseUtils
import com.quabevo.storymer.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class BlueBindPresenter @Inject constructor() : BlueBindContacts.AbPresent() {
    override fun getBindInfo(params: HashMap<String, String>) {
        // Reset before the request, so a failed refresh does not leave a stale page from earlier
        // load-more calls.
        mPageIndex=1
        startHttpTask(ApiServiceManager.createApiRequestService().getBindInfo(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<TerminalSnBean>>>() {
            override fun onSuccess(response: BaseResponse<List<TerminalSnBean>>) {
                // Results are dropped when no view is attached.
                if (mView != null) {
                    if (response.isSuccess) {
                        // Page 1 has been delivered, so the next loadMore asks for page 2.
                        mPageIndex = 2
                        mView?.onRefreshSuccess(response)
                    } else {
                        mView?.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    // The failure text is wrapped in a response, so the view handles it the same
                    // way as a failure reported by the server.
                    mView?.onRefreshFail(BaseResponseUtils.onFail(msg))
                }
            }
        })
    }

    override fun loadMore(params: HashMap<String, String>) {
        // Writes into the caller's map; the page count advances only on success, so a failed load
        // asks for the same page again.
        params["page"]=mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getBindInfo(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<TerminalSnBean>>>() {
            override fun onSuccess(response: BaseResponse<List<TerminalSnBean>>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mPageIndex++
                        mView?.onLoadSuccess(response)
                    } else {
                        mView?.onLoadFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    // Network failures during load-more go to onError with false, not to
                    // onLoadFail.
                    mView?.onError(msg,false)
                }
            }
        })
    }
}
