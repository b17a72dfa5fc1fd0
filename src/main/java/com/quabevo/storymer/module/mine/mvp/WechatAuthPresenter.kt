/*
 * getData builds a body from the map, starts the request with startHttpTask and reports to the
 * attached view; a refused reply and a transport failure both end in onRefreshFail.
 */
package com.quabevo.storymer.module.mine.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.WechatAuthBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.BaseResponseUtils
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

class WechatAuthPresenter @Inject constructor() : WechatAuthContacts.AbPresent() {

    override fun getData(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getWechatAuth(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<WechatAuthBean>>() {
            override fun onSuccess(response: BaseResponse<WechatAuthBean>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mView.onRefreshSuccess(response)
                    } else {
                        mView.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                // BaseResponseUtils.onFail wraps the message into a response, so the view never
                // gets onError from this presenter.
                mView?.onRefreshFail(BaseResponseUtils.onFail(msg))
            }
        })
    }
}
