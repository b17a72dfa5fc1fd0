/*
 * Declares the password-change contract. The view is a BaseView of Any plus onSuccessCode, and the
 * presenter's three calls each take the form fields as a string map.
 */
package com.quabevo.storymer.module.login.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp

/**
 * checkCode and changePsd report through onRefreshSuccess / onRefreshFail; getCode through
 * onSuccessCode / onRefreshFail.
 */
interface ForgetContacts {
    interface IView : BaseMvp.BaseView<Any> {
        fun onSuccessCode(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getCode(params: HashMap<String, String>)
        abstract fun checkCode(params: HashMap<String, String>)
        abstract fun changePsd(params: HashMap<String, String>)
    }
}
