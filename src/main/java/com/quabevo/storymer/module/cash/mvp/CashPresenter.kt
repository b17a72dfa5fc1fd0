/*
 * Sends three cash requests, each with its parameters wrapped by RequestBodyUtils.getParams and
 * started with startHttpTask. Every callback drops the result when no view is attached. Otherwise
 * it sends the response to a success or fail method on the view, according to isSuccess. A network
 * failure goes to onError for cash info and commit. For bank init it is turned into a new
 * BaseResponse and reported through onFailInit.
 */
package com.quabevo.storymer.module.cash.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.CashBean
import com.quabevo.storymer.bean.DebtBankInitBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

class CashPresenter @Inject constructor() : CashContacts.AbPresent() {
    /**
     * The CashBean result reaches the view through onRefreshSuccess or onRefreshFail, the generic
     * BaseView callbacks, not a dedicated method.
     */
    override fun getCashInfo(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getCashInfo(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<CashBean>>() {
            override fun onSuccess(response: BaseResponse<CashBean>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mView?.onRefreshSuccess(response)
                    } else {
                        mView?.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, true)
                }
            }
        })
    }

    /**
     * A commit result carries no typed data, so it is passed on as BaseResponse<Any> to
     * onSuccessCashInfo or onFailCashInfo.
     */
    override fun commitCash(params: Map<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().commitCash(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mView?.onSuccessCashInfo(response)
                    } else {
                        mView?.onFailCashInfo(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, true)
                }
            }
        })
    }

    override fun getInitBank(params: Map<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getDebtInit(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<DebtBankInitBean>>() {
            override fun onSuccess(response: BaseResponse<DebtBankInitBean>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mView?.onSuccessInit(response)
                    } else {
                        mView?.onFailInit(response)
                    }
                }
            }

            // Only msg is set on this response, so a transport failure and a rejection from the
            // server both reach the view through onFailInit. The view can tell them apart only by
            // what else the response holds.
            override fun onFailure(msg: String) {
                if (mView != null) {
                    val baseResponse = BaseResponse<DebtBankInitBean>()
                    baseResponse.msg = msg
                    mView?.onFailInit(baseResponse)
                }
            }
        })
    }
}
