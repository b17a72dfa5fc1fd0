package com.quabevo.storymer.staticManager

import cn.sun.sbaselib.base.BaseResponse
import com.quabevo.storymer.bean.UserBaseInfo

/**
 * Keeps the fresh user info, then tells the listener whether it came.
 */
class AuthUserInfoObserver(private val listener: AllTemManager.OnAuthListener) : UserInfoObserver() {
    override fun onSuccess(response: BaseResponse<UserBaseInfo>) {
        super.onSuccess(response)
        if (response.isSuccess && response.data != null) listener.onSuccess() else listener.onFail()
    }

    override fun onFailure(msg: String) {
        listener.onFail()
    }
}
