/*
 * Presenter that sends the debt-binding requests to the API service and routes each reply to the
 * attached view. Every method builds a request body from its parameter map through
 * RequestBodyUtils and hands the service call plus a callback to startHttpTask. The callback then
 * picks a success or fail view method by response.isSuccess. Every callback checks mView first, so
 * a reply that arrives with no view attached is dropped. Transport failures go to onError, except
 * in initDebtBank and commit, which turn the message into a response for their fail methods.
 */
package com.quabevo.storymer.module.debtBind.mvp

import android.content.Context

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.bean.DebtBankInitBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.BaseResponseUtils
import com.quabevo.storymer.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * The injected Context is copied into the inherited mContext field in init, because a plain
 * constructor parameter is not kept as a property.
 */
class DebtTsPresenter @Inject constructor(mContext: Context) : DebtTsContacts.AbPresent() {
    init {
        this.mContext = mContext
    }

    /**
     * On transport failure this passes true to onError, like getCode, while the card and branch
     * queries pass false.
     */
    override fun getDataSource(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getLocalDataSource(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                // mView can be null once the view has detached, so the reply is ignored rather
                // than dereferenced with !!.
                if (null != mView) {
                    if (response.isSuccess) {
                        mView!!.onSuccessDataSource(response)
                    } else {
                        mView!!.onFailDataSource(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    mView!!.onError(msg,true)
                }
            }

        })
    }


    /**
     * A server reply with isSuccess false goes to onFailCode as the full response, so the view can
     * read its message and data.
     */
    override fun getCode(params: Map<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getCode(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(enity: BaseResponse<Any>) {
                if (null != mView) {
                    if (enity.isSuccess) {
                        mView!!.onSuccessCode(enity)
                    } else {
                        mView!!.onFailCode(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    mView!!.onError(msg, true)
                }
            }

        })
    }

    /**
     * Uses the same DebtBankInitBean response type as initDebtBank but reports to the card
     * callbacks. A transport failure here calls onError with false instead of building a response.
     */
    override fun getCardDetail(params: Map<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getCardDetail(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<DebtBankInitBean>>() {
            override fun onSuccess(response: BaseResponse<DebtBankInitBean>) {
                if (null != mView) {
                    if (response.isSuccess) {
                        mView!!.onSuccessCard(response)
                    } else {
                        mView!!.onFailCard(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    mView!!.onError(msg, false)
                }
            }

        })
    }

    /**
     * Fetches the bank list from getDebtBankList. On success the view receives the whole
     * BaseResponse wrapping the DebtBankBean list, not the list alone.
     */
    override fun queryBranch(params: Map<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getDebtBankList(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<DebtBankBean>>>() {
            override fun onSuccess(response: BaseResponse<List<DebtBankBean>>) {
                if (null != mView) {
                    if (response.isSuccess) {
                        mView!!.onSuccessBranch(response)
                    } else {
                        mView!!.onFailBranch(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    mView!!.onError(msg, false)
                }
            }

        });
    }

    override fun initDebtBank(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getDebtTsInit(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<DebtBankInitBean>>() {
            override fun onSuccess(response: BaseResponse<DebtBankInitBean>) {
                if (null != mView) {
                    if (response.isSuccess) {
                        mView!!.onSuccessInit(response)
                    } else {
                        mView!!.onFailInit(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    // A transport failure becomes a fresh BaseResponse with only msg set, so
                    // onFailInit handles server rejection and network error through one path.
                    val response = BaseResponse<DebtBankInitBean>()
                    response.msg = msg
                    mView!!.onFailInit(response)
                }
            }


        });
    }

    /**
     * The submit result reaches the view through the refresh callbacks, onRefreshSuccess and
     * onRefreshFail.
     */
    override fun commit(params: Map<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().commitTs(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                if (null != mView) {
                    if (response.isSuccess) {
                        mView!!.onRefreshSuccess(response)
                    } else {
                        mView!!.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    // BaseResponseUtils.onFail wraps the message in a response, so onRefreshFail
                    // gets a response for both server rejection and transport failure.
                    mView!!.onRefreshFail(BaseResponseUtils.onFail(msg))
                }
            }

        })
    }

}
