/*
 * Issues the five debit card binding requests, each built from a parameter map by RequestBodyUtils
 * and run through startHttpTask. Every reply is split on isSuccess into the matching success or
 * failure callback, and all callbacks are skipped when no view is attached. Transport failures go
 * three ways: getDataSource, getCode and queryBranch call onError, initDebtBank wraps the message
 * for onFailInit, and commit builds its failure with BaseResponseUtils.onFail.
 */
package com.quabevo.storymer.module.bjPay.mvp

import android.content.Context

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.bean.DebtBankInitBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.BaseResponseUtils
import com.quabevo.storymer.retrofit.RequestBodyUtils

import javax.inject.Inject

class BjDebtTsPresenter @Inject constructor(mContext: Context) : BjDebtTsContacts.AbPresent() {
    /**
     * Stores the injected Context into mContext, which this class does not declare, during
     * construction so it is set before any request runs.
     */
    init {
        this.mContext=mContext
    }

    /**
     * A transport failure calls onError with true instead of onFailDataSource.
     */
    override fun getDataSource(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService().getLocalDataSource(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(response: BaseResponse<Any>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            mView?.onSuccessDataSource(response)
                        } else {
                            mView?.onFailDataSource(response)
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

    override fun getCode(params: Map<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService().getCode(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(enity: BaseResponse<Any>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            mView?.onSuccessCode(enity)
                        } else {
                            mView?.onFailCode(enity)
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

    override fun queryBranch(params: Map<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService().getDebtBankList(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<DebtBankBean>>>() {
                override fun onSuccess(response: BaseResponse<List<DebtBankBean>>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            mView?.onSuccessBranch(response)
                        } else {
                            mView?.onFailBranch(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // Passes false to onError, where the other requests that call onError pass
                        // true.
                        mView?.onError(msg, false)
                    }
                }
            }
        )
    }


    override fun initDebtBank(params: HashMap<String,String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService().getBjDebtTsInit(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<DebtBankInitBean>>() {
                override fun onSuccess(response: BaseResponse<DebtBankInitBean>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            mView?.onSuccessInit(response)
                        } else {
                            mView?.onFailInit(response)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        // With no server reply on transport failure, a BaseResponse carrying only
                        // the message is built, keeping every init failure in onFailInit.
                        val response = BaseResponse<DebtBankInitBean>().apply {
                            this.setMsg(msg)
                        }
                        mView?.onFailInit(response)
                    }
                }
            }
        )
    }


    /**
     * The binding result has no dedicated callbacks; success and failure both use the base refresh
     * callbacks.
     */
    override fun commit(params: Map<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService().commitBjDebtBind(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
                override fun onSuccess(response: BaseResponse<Any>) {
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
                        // BaseResponseUtils.onFail turns the message into a failure response, so
                        // onRefreshFail handles server and transport failures together.
                        mView?.onRefreshFail(BaseResponseUtils.onFail(msg))
                    }
                }
            }
        )
    }
}
