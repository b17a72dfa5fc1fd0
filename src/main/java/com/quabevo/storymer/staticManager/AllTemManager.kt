/*
 * Starts network calls for message count, user info and the agreement text. Each one goes through
 * the inherited startHttpTask, so BaseManager tracks the subscription and dispos can clear it.
 * Every request sends an empty or one-entry parameter map wrapped by RequestBodyUtils. Results go
 * to separate observer classes, except in getAgreement, which routes them to an AgreementListener.
 */
package com.quabevo.storymer.staticManager

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.AgreementBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

class AllTemManager : BaseManager() {
    companion object{
        /**
         * Shared instance built on first access; SYNCHRONIZED mode makes concurrent first calls
         * still construct a single object.
         */
        val instance: AllTemManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AllTemManager()
        }
    }


    /**
     * 获取消息条数
     */
    fun getMsg(){
        val params = HashMap<String, String>()
        startHttpTask(ApiServiceManager.createApiRequestService().getMsgCount(RequestBodyUtils.getInstance().getParams(params)),MsgObserver())
    }



    fun getUserInfo() {

        val params = java.util.HashMap<String, String>()
        startHttpTask(ApiServiceManager.createApiRequestService().getUserInfo(RequestBodyUtils.getInstance().getParams(params)),
            UserInfoObserver()
        )

    }

    fun getUserInfo(mOnAuthListener:OnAuthListener) {

        val params = HashMap<String, String>()
        // Same request as the no-argument overload; only the observer differs, and it carries the
        // listener so the caller hears about success or failure.
        startHttpTask(ApiServiceManager.createApiRequestService().getUserInfo(RequestBodyUtils.getInstance().getParams(params)),AuthUserInfoObserver(mOnAuthListener))
    }


    interface OnAuthListener{
        fun onSuccess()
        fun onFail()
    }
    fun getAgreement(
        mAgreementListener: AgreementListener
    ) {
        val params = HashMap<String, String>()
        params["type"] = "1"
        startHttpTask(ApiServiceManager.createApiRequestService().getApiAgreement(RequestBodyUtils.getInstance().getParams(params)),object : ServerResponseCallBack<BaseResponse<AgreementBean>>(){
            override fun onSuccess(response: BaseResponse<AgreementBean>) {
                if (response.isSuccess){
                    mAgreementListener.onSuccess(response)
                }else{
                    mAgreementListener.onFail(response)
                }
            }

            // Transport errors carry only a message, so a blank response is built around it and
            // passed to onFail. The listener then handles server-side and network failures through
            // one type.
            override fun onFailure(msg: String) {
                val response = BaseResponse<AgreementBean>()
                response.msg = msg
                mAgreementListener.onFail(response)
            }

        })
    }

    interface AgreementListener{
        fun onSuccess(response: BaseResponse<AgreementBean>)
        fun onFail(response: BaseResponse<AgreementBean>)
    }
}
