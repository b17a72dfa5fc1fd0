/*
 * Checks for an app upgrade through the backend's checkUpgrade endpoint and passes the UpgradeBean
 * answer to the view.
 */
package com.quabevo.storymer.module.upgrade.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.UpgradeBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

class UpgradePresenter : UpgradeContacts.AbPresent() {

    override fun checkUpgrade(params: HashMap<String, String>) {
        val obs = ApiServiceManager.createApiRequestService()
                .checkUpgrade(RequestBodyUtils.getInstance().getParams(params))
        startHttpTask(obs, object : ServerResponseCallBack<BaseResponse<UpgradeBean>>() {
            override fun onSuccess(response: BaseResponse<UpgradeBean>) {
                mView?.let {
                    if (response.isSuccess) it.onRefreshSuccess(response) else it.onRefreshFail(response)
                }
            }

            // A call with no reply reaches onError with true, so the view shows it.
            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }
}
