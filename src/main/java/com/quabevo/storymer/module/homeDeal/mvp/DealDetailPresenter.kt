/*
 * Loads one deal detail. The three public methods only choose the endpoint and build the body,
 * then pass the Observable to detail. Because detail holds the single callback they share, a reply
 * does not say which kind was asked for. The view has to know that from its own call.
 */
package com.quabevo.storymer.module.homeDeal.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.HomeDealDetailBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

/**
 * 交易、结算、返现详情
 */
class DealDetailPresenter @Inject constructor() : DealDetailContacts.AbPresent() {
    override fun getJyDetail(params: HashMap<String, String>) {
        detail(ApiServiceManager.createApiRequestService().getJyDetail(RequestBodyUtils.getInstance().getParams(params)))
    }

    override fun getJsDetail(params: HashMap<String, String>) {
        detail(ApiServiceManager.createApiRequestService().getJsDetail(RequestBodyUtils.getInstance().getParams(params)))
    }

    override fun getFxDetail(params: HashMap<String, String>) {
        detail(ApiServiceManager.createApiRequestService().getFxDetail(RequestBodyUtils.getInstance().getParams(params)))
    }

    /**
     * isSuccess sends a reply to onRefreshSuccess and any other server reply to onRefreshFail;
     * nothing is delivered while mView is null.
     */
    private fun detail(ob: Observable<BaseResponse<HomeDealDetailBean>>) {
        startHttpTask(ob, object : ServerResponseCallBack<BaseResponse<HomeDealDetailBean>>() {
            override fun onSuccess(response: BaseResponse<HomeDealDetailBean>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mView!!.onRefreshSuccess(response)
                    } else {
                        mView!!.onRefreshFail(response)
                    }
                }
            }

            // true is the flag the list presenters use for a failed refresh, not for a failed page
            // load.
            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }
}
