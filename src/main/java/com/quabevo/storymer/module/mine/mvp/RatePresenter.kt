/*
 * Both requests turn the parameter map into a body with RequestBodyUtils, hand the observable to
 * startHttpTask and answer the view only while one is attached. getRate answers through
 * onRefreshSuccess or onRefreshFail, getBindInfo through onSuccessSnList or onFailSnList, and
 * transport failures of either go to onError with true.
 */
package com.quabevo.storymer.module.mine.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.DealRateBean
import com.quabevo.storymer.bean.TerminalSnBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * A terminal's rates (getRate) and the merchant's bound terminals (getBindInfo).
 */
class RatePresenter @Inject constructor() : RateContacts.AbPresent() {

    override fun getRate(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService()
                .getRate(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<DealRateBean>>() {
                    override fun onSuccess(response: BaseResponse<DealRateBean>) {
                        if (mView != null) {
                            // isSuccess false means the server replied but refused, which goes to
                            // onRefreshFail rather than onError.
                            if (response.isSuccess) mView.onRefreshSuccess(response)
                            else mView.onRefreshFail(response)
                        }
                    }

                    override fun onFailure(msg: String) {
                        // Unlike AuthPresenter, a transport failure is not wrapped into a response
                        // here.
                        if (mView != null) mView.onError(msg, true)
                    }
                })
    }

    override fun getBindInfo(params: HashMap<String, String>, isOnclick: Boolean) {
        startHttpTask(ApiServiceManager.createApiRequestService()
                .getBindInfo(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<TerminalSnBean>>>() {
                    override fun onSuccess(response: BaseResponse<List<TerminalSnBean>>) {
                        if (mView != null) {
                            // isOnclick is captured by the callback and passed back untouched; the
                            // presenter itself never reads it.
                            if (response.isSuccess) mView.onSuccessSnList(response, isOnclick)
                            else mView.onFailSnList(response)
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) mView.onError(msg, true)
                    }
                })
    }
}
