/*
 * Sends two requests, each built from the caller's field map by RequestBodyUtils and run through
 * startHttpTask, and routes the outcome to the attached view. A rejection of either call lands in
 * onRefreshFail and a transport failure in onError, so the view handles a rejected switch change
 * in the same callback as a rejected load. Nothing is kept between calls.
 */
package com.quabevo.storymer.module.mineMsg.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.MsgManagerBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

/**
 * The message switches: read (getMsgManager) and set one (setMsgSwitch).
 */
class MsgManagerPresenter @Inject constructor() : MsgManagerContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getMsgManager(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<MsgManagerBean>>() {
            override fun onSuccess(response: BaseResponse<MsgManagerBean>) {
                // The callback is skipped when the view was detached before the reply arrived.
                if (mView != null) {
                    if (response.isSuccess) {
                        mView?.onRefreshSuccess(response)
                    } else {
                        mView?.onRefreshFail(response)
                    }
                }
            }

            // A transport failure carries only a message string, which is passed on to onError.
            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, true)
                }
            }
        })
    }

    override fun setSwitch(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().setMsgSwitch(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any?>>() {
            override fun onSuccess(response: BaseResponse<Any?>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mView?.onSuccessSwitch(response)
                    } else {
                        // A rejected switch change reuses the load-failure callback;
                        // onSuccessSwitch fires only on success.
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
}
