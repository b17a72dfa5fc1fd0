/*
 * Declares the contract for the main "mine" screen: fetching user info, opening insurance and
 * fetching about data. Each request has a success and failure callback on IView taking a
 * BaseResponse.
 */
package com.quabevo.storymer.module.mine.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.AboutBean
import com.quabevo.storymer.bean.UserBaseInfo

interface MineContacts {
    interface IView : BaseMvp.BaseView<Any> {

        fun onSuccessUserInfo(entity: BaseResponse<UserBaseInfo>)

        fun onFailUserInfo(entity: BaseResponse<UserBaseInfo>)

        fun onSuccessOpenInsurance(entity: BaseResponse<Any>)

        fun onErrorOpenInsurance(entity: BaseResponse<Any>)

        fun onSuccessAbout(entity: BaseResponse<AboutBean>)

        fun onFailAbout(entity: BaseResponse<AboutBean>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {

        abstract fun getUserInfo(params: HashMap<String, String>)

        /**
         * openInsurance takes a read-only Map, while the other two take a HashMap.
         */
        abstract fun openInsurance(map: Map<String, String>)
        abstract fun getAbout(params: java.util.HashMap<String, String>)
    }
}
