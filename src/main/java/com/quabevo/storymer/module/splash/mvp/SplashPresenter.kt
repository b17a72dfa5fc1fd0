/*
 * Requests the start-page data from getSplash and forwards it to the splash view. A failed call is
 * reported as one not to be shown.
 */
package com.quabevo.storymer.module.splash.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.SplashBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

class SplashPresenter @Inject constructor() : SplashContacts.AbPresent() {

    override fun getData(params: HashMap<String, String>) {
        // This only builds the Observable; startHttpTask runs it.
        val obs = ApiServiceManager.createApiRequestService()
                .getSplash(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<SplashBean>>() {
            override fun onSuccess(response: BaseResponse<SplashBean>) {
                // let runs only when a view is attached, and isSuccess then picks onRefreshSuccess
                // or onRefreshFail, each with the full response.
                mView?.let {
                    if (response.isSuccess) it.onRefreshSuccess(response) else it.onRefreshFail(response)
                }
            }

            override fun onFailure(msg: String) {
                // The splash routes on its own timer, so a failed init is not shown.
                mView?.onError(msg, false)
            }
        })
    }
}
