/*
 * Runs the home tab's network calls. Each method wraps its map with RequestBodyUtils, gets an
 * Observable from a new API service and passes it to startHttpTask with its own callback. That
 * callback reads isSuccess to choose the IView method. While mView is null, the result is dropped.
 * The methods share no state besides mView, so the presenter needs no call order and each reply is
 * handled on its own.
 */
package com.quabevo.storymer.module.home.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.HomeMutilBean
import com.quabevo.storymer.bean.InsuranceBean
import com.quabevo.storymer.bean.UserBaseInfo
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

/**
 * Server non-success goes to each request's own failure callback. A transport failure of the
 * home data reaches onRefreshFail as a message-only response, so the page falls back to its cache.
 */
class HomePresenter : HomeContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        val obs = ApiServiceManager.createApiRequestService()
            .getHomeData(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<HomeMutilBean>>() {
            override fun onSuccess(response: BaseResponse<HomeMutilBean>) {
                mView?.let {
                    // A server reply that does not succeed still arrives in onSuccess; isSuccess
                    // alone decides between refresh success and refresh fail.
                    if (response.isSuccess) it.onRefreshSuccess(response) else it.onRefreshFail(response)
                }
            }

            override fun onFailure(msg: String) {
                // Only msg is filled in, so on this path the view receives the transport error
                // text and no server data.
                val response = BaseResponse<HomeMutilBean>()
                response.msg = msg
                mView?.onRefreshFail(response)
            }
        })
    }

    override fun getInsurance(params: HashMap<String, String>) {
        val obs = ApiServiceManager.createApiRequestService()
            .getInsuranceList(RequestBodyUtils.getInstance().getParams(params))
        // The list type is nullable, so a successful reply may still carry null data to
        // onSuccessInsurance.
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<MutableList<InsuranceBean>?>>() {
            override fun onSuccess(response: BaseResponse<MutableList<InsuranceBean>?>) {
                mView?.let {
                    if (response.isSuccess) it.onSuccessInsurance(response) else it.onErrorInsurance(response)
                }
            }

            override fun onFailure(msg: String) {
                val response = BaseResponse<MutableList<InsuranceBean>?>()
                response.msg = msg
                mView?.onErrorInsurance(response)
            }
        })
    }

    /**
     * Both callbacks capture pos and return it unchanged. When several opens are in flight, each
     * reply still names the position it was sent for.
     */
    override fun openInsurance(params: HashMap<String, String>, pos: Int) {
        val obs = ApiServiceManager.createApiRequestService()
            .openInsurance(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(response: BaseResponse<Any>) {
                mView?.let {
                    if (response.isSuccess) it.onSuccessOpenInsurance(response, pos)
                    else it.onErrorOpenInsurance(response, pos)
                }
            }

            override fun onFailure(msg: String) {
                val response = BaseResponse<Any>()
                response.msg = msg
                // Transport errors end in the same view method as server refusals; only msg tells
                // them apart.
                mView?.onErrorOpenInsurance(response, pos)
            }
        })
    }

    /**
     * Refreshes the stored user info; the view is not told.
     */
    override fun getUserBaseInfo(params: HashMap<String, String>) {
        val obs = ApiServiceManager.createApiRequestService()
            .getUserInfo(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<UserBaseInfo>>() {
            override fun onSuccess(response: BaseResponse<UserBaseInfo>) {
                // Saves only when the reply succeeded and carries data. A success without data
                // leaves the stored info as it was.
                if (response.isSuccess && response.data != null) {
                    UserInfoManager.saveInfo(response.data)
                }
            }

            // Failure is silent: the stored info is not touched and the view is not told.
            override fun onFailure(msg: String) {
            }
        })
    }

    /**
     * The same user info, handed to the view for its supplement prompts.
     */
    override fun getUserBaseInfoJs(params: HashMap<String, String>) {
        val obs = ApiServiceManager.createApiRequestService()
            .getUserInfo(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<UserBaseInfo>>() {
            override fun onSuccess(response: BaseResponse<UserBaseInfo>) {
                // Server refusals and transport errors (149) both end here without a view call.
                // The view only hears of a successful reply, even one whose data is null.
                if (response.isSuccess) mView?.onSuccessJs(response)
            }

            override fun onFailure(msg: String) {
            }
        })
    }

    /**
     * Follows the same success and error pattern as getInsurance, with a single InsuranceBean.
     */
    override fun toastPp(params: HashMap<String, String>) {
        val obs = ApiServiceManager.createApiRequestService()
            .toastPp(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<InsuranceBean>>() {
            override fun onSuccess(response: BaseResponse<InsuranceBean>) {
                mView?.let {
                    if (response.isSuccess) it.onSuccessPp(response) else it.onErrorPp(response)
                }
            }

            override fun onFailure(msg: String) {
                val response = BaseResponse<InsuranceBean>()
                response.msg = msg
                mView?.onErrorPp(response)
            }
        })
    }
}
