/*
 * Sends the "mine" screen's three requests and routes the replies to the attached view. Each
 * builds its body through RequestBodyUtils and runs it with startHttpTask. On a successful
 * user-info reply, the data is saved through UserInfoManager before the view hears of it.
 * Transport failures go in two ways: getUserInfo and getAbout call onError, while openInsurance
 * builds a response carrying only the message and reports it as a failure.
 */
package com.quabevo.storymer.module.mine.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.AboutBean
import com.quabevo.storymer.bean.UserBaseInfo
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

class MinePresenter @Inject constructor() : MineContacts.AbPresent() {

    override fun getUserInfo(params: HashMap<String, String>) {
        val call = ApiServiceManager
            .createApiRequestService().getUserInfo(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(call, object : ServerResponseCallBack<BaseResponse<UserBaseInfo>>() {
            override fun onSuccess(response: BaseResponse<UserBaseInfo>) {
                if (mView != null) {
                    if (response.isSuccess()) {
                        //保存数据
                        val userBaseInfo: UserBaseInfo = response.data
                        UserInfoManager.saveInfo(userBaseInfo)
                        mView.onSuccessUserInfo(response)
                    } else {
                        mView.onFailUserInfo(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                // A transport failure goes to the generic onError with true, not to
                // onFailUserInfo, so that handler only sees server-side rejections.
                mView?.onError(msg, true)
            }
        })
    }



    override fun getAbout(params: HashMap<String, String>) {
        val call =
            ApiServiceManager.createApiRequestService()
                .getAbout(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(call, object : ServerResponseCallBack<BaseResponse<AboutBean>>() {
            override fun onSuccess(response: BaseResponse<AboutBean>) {
                if (mView != null) {
                    if (response.isSuccess()) {
                        mView.onSuccessAbout(response);
                    } else {
                        mView.onFailAbout(response);
                    }
                }
            }

            override fun onFailure(msg: String) {
                // getAbout uses the same onError path, so onFailAbout only covers replies where
                // isSuccess is false.
                mView?.onError(msg, true)
            }
        })
    }

    override fun openInsurance(params: Map<String, String>) {
        val call =
            ApiServiceManager.createApiRequestService().openInsurance(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(call, object : ServerResponseCallBack<BaseResponse<Any>>() {
            override fun onSuccess(enity: BaseResponse<Any>) {
                if (null != mView) {
                    if (enity.isSuccess()) {
                        mView.onSuccessOpenInsurance(enity)
                    } else {
                        mView.onErrorOpenInsurance(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (null != mView) {
                    // The made-up response carries only msg, so onErrorOpenInsurance gets the same
                    // type from both failure paths.
                    val enity = BaseResponse<Any>()
                    enity.msg = msg
                    mView.onErrorOpenInsurance(enity)
                }
            }
        })
    }

}
