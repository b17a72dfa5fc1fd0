/*
 * Declares the contract between the user-info screen and its presenter. Base info comes back
 * through the inherited refresh callbacks, typed to MyInfoBean. The two change requests each
 * report through their own success and failure callbacks.
 */
package com.quabevo.storymer.module.mine.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.MyInfoBean

interface MInfoContacts {
    interface IView : BaseMvp.BaseView<MyInfoBean> {

        fun onSuccessChange(entity: BaseResponse<Any>)

        fun onFailureChange(entity: BaseResponse<Any>)

        fun onSuccessChangeName(entity: BaseResponse<Any>)
        fun onFailChangeName(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {

        abstract fun getBaseInfo(params: HashMap<String, String>)

        abstract fun changeJs(params: HashMap<String, String>)

        abstract fun changeMerchantName(params: HashMap<String, String>)
    }
}
