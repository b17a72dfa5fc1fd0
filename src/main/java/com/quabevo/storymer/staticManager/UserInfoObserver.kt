/*
 * Stores a successful, non-empty user-info answer through UserInfoManager. AuthUserInfoObserver
 * extends this class and calls super first.
 */
package com.quabevo.storymer.staticManager

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import com.quabevo.storymer.bean.UserBaseInfo
import com.quabevo.storymer.manager.UserInfoManager

/**
 * Keeps the fresh user info.
 */
open class UserInfoObserver : ServerResponseCallBack<BaseResponse<UserBaseInfo>>() {
    override fun onSuccess(response: BaseResponse<UserBaseInfo>) {
        if (response.isSuccess && response.data != null) UserInfoManager.saveInfo(response.data)
    }

    /**
     * Failures leave the stored info as it was.
     */
    override fun onFailure(msg: String) {
    }
}
