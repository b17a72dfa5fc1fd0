/*
 * Runs the three bank list requests through startHttpTask, turning each parameter map into a
 * request body with RequestBodyUtils and routing the result to the attached view. Every callback
 * first checks mView, so a reply is dropped when no view is attached. For deletion and order
 * creation, a server reply with isSuccess false and a network failure reach the same failure
 * callback; for the list, a network failure goes to onError instead.
 */
package com.quabevo.storymer.module.bjPay.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.BankListBean
import com.quabevo.storymer.bean.BjPayBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import javax.inject.Inject

class BjBankListPresenter @Inject constructor() : BjBankListContacts.AbPresent() {

    /**
     * List results use the base refresh callbacks; a transport failure calls onError with true
     * rather than onRefreshFail.
     */
    override fun getBankList(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService().getBjBankList(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<BankListBean>>>() {
                override fun onSuccess(response: BaseResponse<List<BankListBean>>) {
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
                        mView?.onError(msg, true)

                    }
                }
            }
        )
    }

    /**
     * position is not sent to the server; it stays in the callback closure and is handed back with
     * a successful reply so the view knows which row to remove.
     */
    override fun delBank(params: HashMap<String, String>, position: Int) {
        startHttpTask(
            ApiServiceManager.createApiRequestService().delBank(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(response: BaseResponse<Any>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            mView?.onSuccessDelBank(response, position)
                        } else {
                            mView?.onFailDelBank(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // A transport failure has no server reply, so a BaseResponse holding only
                        // the message is built, letting onFailDelBank handle both kinds of
                        // failure.
                        val response = BaseResponse<Any>().apply {
                            this.setMsg(msg)
                        }
                        mView?.onFailDelBank(response)
                    }
                }
            }
        )
    }

    override fun commitOrder(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService().bjCreateOrder(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<BjPayBean>>() {
                override fun onSuccess(response: BaseResponse<BjPayBean>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            mView?.onSuccessOrder(response)
                        } else {
                            mView?.onFailOrder(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // Same wrapping as in delBank, so onFailOrder receives server rejections
                        // and transport errors alike.
                        val response = BaseResponse<BjPayBean>().apply {
                            this.setMsg(msg)
                        }
                        mView?.onFailOrder(response)
                    }
                }
            }
        )
    }
}
