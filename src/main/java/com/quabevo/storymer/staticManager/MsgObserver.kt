package com.quabevo.storymer.staticManager

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.MsgBean
import org.greenrobot.eventbus.EventBus

/**
 * Hands the unread-message count to its subscribers (the home page's badge).
 */
class MsgObserver : ServerResponseCallBack<BaseResponse<MsgBean>>() {
    override fun onSuccess(response: BaseResponse<MsgBean>) {
        if (response.isSuccess && response.data != null) EventBus.getDefault().post(response.data)
    }

    override fun onFailure(msg: String) {
    }
}
