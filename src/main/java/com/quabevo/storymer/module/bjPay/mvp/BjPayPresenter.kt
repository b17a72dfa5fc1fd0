/*
 * Implements the bjPay presenter. Each method turns the params map into a request body through
 * RequestBodyUtils, starts the call with startHttpTask and routes the reply to the view. A reply
 * whose isSuccess is true goes to the success callback. A false isSuccess and a transport failure
 * both go to the matching fail callback, so the view handles server and network errors in one
 * place.
 */
package com.quabevo.storymer.module.bjPay.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.BjPayBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

class BjPayPresenter @Inject constructor() : BjPayContacts.AbPresent() {

    override fun getBjPayMemList(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getBjPayMemList(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<BjPayBean>>>() {
                    override fun onSuccess(response: BaseResponse<List<BjPayBean>>) {
                        //防止Activity已经被销毁,但是网络请求还没有完成报错
                        if (mView != null) {
                            // The request completed, but the server may still reject it, so
                            // isSuccess picks which view callback gets the response.
                            if (response.isSuccess) {
                                mView.onRefreshSuccess(response)
                            } else {
                                mView.onRefreshFail(response)
                            }

                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            // No server reply exists here, so an empty response carrying only the
                            // failure message is built to reuse the same fail callback.
                            val response = BaseResponse<List<BjPayBean>>()
                            response.msg = msg
                            mView.onRefreshFail(response)
                        }
                    }
                })
    }

    override fun checkMemIsNetIn(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().checkMemIsNetIn(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(response: BaseResponse<Any>) {
                        //防止Activity已经被销毁,但是网络请求还没有完成报错
                        if (mView != null) {
                            // This is the same split as the list call, but results go to the check
                            // callbacks rather than the refresh ones.
                            if (response.isSuccess) {
                                mView.onSuccessCheck(response)
                            } else {
                                mView.onFailCheck(response)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            val response = BaseResponse<Any>()
                            response.msg = msg
                            mView.onFailCheck(response)
                        }
                    }
                })
    }

}
