/*
 * Creates a payment order from the caller's fields, reports it to the view, then polls for the
 * payment outcome using the qrcode from the reply. Each poll waits POLL_SECONDS before its
 * request. The next poll is started from the callback of the previous one, so each chain has at
 * most one request pending. Each call to payDeal starts its own chain.
 */
package com.quabevo.storymer.module.scanPay.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.ScanCodeBean
import com.quabevo.storymer.bean.ScanResultBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ScanCodePresenter @Inject constructor() : ScanCodeContacts.AbPresent() {

    /**
     * Creates the order; once its code is shown, asks for the payment's outcome until it is known.
     */
    override fun payDeal(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().commitDealCode(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<ScanCodeBean?>>() {
                    override fun onSuccess(response: BaseResponse<ScanCodeBean?>) {
                        if (mView != null) {
                            if (response.isSuccess) {
                                mView.onRefreshSuccess(response)
                                // Polling starts only after the view has been given the order; a
                                // missing data or qrcode is sent as an empty qrcode field.
                                getResult(response.data?.qrcode)
                            } else {
                                mView.onRefreshFail(response)
                            }
                        }
                    }

                    // A transport failure is wrapped in a fresh response holding only the message,
                    // so the view handles it like a rejected order.
                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            val response = BaseResponse<ScanCodeBean?>()
                            response.msg = msg
                            mView.onRefreshFail(response)
                        }
                    }
                })
    }

    /**
     * Asks every POLL_SECONDS: paid → onSuccessResult; still waiting for the payer (WAITING) or
     * no answer → asks again; any other answer → onFailResult. Stops when the view detaches.
     */
    private fun getResult(qrcode: String?) {
        val params = HashMap<String, String>()
        params["qrcode"] = qrcode ?: ""
        // timer emits once after the delay, and flatMap then swaps in the result request. With
        // POLL_SECONDS at 2, each answer arrives at least two seconds after the previous one was
        // handled.
        startHttpTask(Observable.timer(POLL_SECONDS, TimeUnit.SECONDS)
                .flatMap { ApiServiceManager.createApiRequestService().getCodeResult(RequestBodyUtils.getInstance().getParams(params)) },
                object : ServerResponseCallBack<BaseResponse<ScanResultBean>>() {
                    override fun onSuccess(response: BaseResponse<ScanResultBean>) {
                        if (mView != null) {
                            when {
                                response.isSuccess -> mView.onSuccessResult(response)
                                // Each retry rebuilds the request from the same qrcode and waits
                                // another POLL_SECONDS.
                                response.code == WAITING -> getResult(qrcode)
                                else -> mView.onFailResult(response)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            // Transport errors retry with no count limit for as long as the view
                            // stays attached.
                            getResult(qrcode)
                        }
                    }
                })
    }

    companion object {
        /** the answer code while the payer has not paid yet */
        const val WAITING = 201
        /**
         * Delay in seconds before each result request, passed to Observable.timer.
         */
        const val POLL_SECONDS = 2L
    }
}
