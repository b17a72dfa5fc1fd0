/*
 * Fetches the income messages from getMsgSy one page at a time and reports each answer to the
 * view. Both methods write the page into the caller's params map, send it through RequestBodyUtils
 * and startHttpTask, and do nothing with the answer while mView is null. request and loadMore
 * share mPageIndex, so loadMore goes on from wherever the last successful request or load left it.
 */
package com.quabevo.storymer.module.mineMsg.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.MsgJsBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * Pages through the income messages (getMsgSy). mPageIndex is the page the next loadMore() will ask for.
 */
class MsgSyPresenter @Inject constructor() : MsgSyContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        // The page is reset before sending, so a refresh always asks for page 1, however far
        // loadMore had gone.
        mPageIndex = 1
        // The caller's map is changed in place, so a map that is used again still holds this
        // "page" value.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService()
                .getMsgSy(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MsgJsBean>>>() {
                    override fun onSuccess(response: BaseResponse<List<MsgJsBean>>) {
                        if (mView != null) {
                            if (response.isSuccess) {
                                // Page 1 has arrived, so the next loadMore asks for page 2. A
                                // failed refresh leaves the index at 1, so loadMore would ask for
                                // page 1 again.
                                mPageIndex = 2
                                mView.onRefreshSuccess(response)
                            } else mView.onRefreshFail(response)
                        }
                    }

                    override fun onFailure(msg: String) {
                        // Refresh and load failures both arrive here with the same flag, true.
                        if (mView != null) mView.onError(msg, true)
                    }
                })
    }

    override fun loadMore(params: HashMap<String, String>) {
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService()
                .getMsgSy(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MsgJsBean>>>() {
                    override fun onSuccess(response: BaseResponse<List<MsgJsBean>>) {
                        if (mView != null) {
                            if (response.isSuccess) {
                                // The index only moves on success, so a failed page is asked for
                                // again: if page 3 fails, the next loadMore sends 3 again.
                                mPageIndex++
                                mView.onLoadSuccess(response)
                            } else mView.onLoadFail(response)
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) mView.onError(msg, true)
                    }
                })
    }

}
