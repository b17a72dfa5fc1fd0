/*
 * Sends the order confirmation request and reports every outcome through the base refresh
 * callbacks of the attached view, skipping them when no view is attached.
 */
package com.quabevo.storymer.module.bjPay.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.BjPayBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import javax.inject.Inject

class BjCodePresenter @Inject constructor() : BjCodeContacts.AbPresent() {
    override fun sureOrder(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService().bjSureOrder(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<BjPayBean>>() {
                override fun onSuccess(response: BaseResponse<BjPayBean>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            mView?.onRefreshSuccess(response)
                        } else {
                            mView?.onRefreshFail(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // A transport failure is wrapped in a BaseResponse carrying only the
                        // message, so onRefreshFail covers both server rejections and network
                        // errors.
                        val response = BaseResponse<BjPayBean>().apply {
                            this.setMsg(msg)
                        }
                        mView?.onRefreshFail(response)
                    }
                }
            }
        )
    }

}
