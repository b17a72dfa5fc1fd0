package com.quabevo.storymer.module.mineMsg.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils
import javax.inject.Inject

/**
 * Marks messages read (setReadSystem): by id, or every message of a type.
 */
class MsgPresenter @Inject constructor() : MsgContacts.AbPresent() {
    override fun setRead(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().setReadSystem(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any?>>() {
            override fun onSuccess(response: BaseResponse<Any?>) {
                // A list with nothing to mark answers unsuccessfully; that is no error to show.
                if (mView != null && response.isSuccess) {
                    mView?.onSuccessRead(response)
                }
            }

            override fun onFailure(msg: String) {
            }
        })
    }
}
