/*
 * Declares the home tab's contract between view and presenter. Each AbPresent request takes its
 * fields as a string map, and its result comes back through a success and error pair of IView
 * methods. The exception is request, which uses the refresh callbacks that IView inherits from
 * BaseView of HomeMutilBean.
 */
package com.quabevo.storymer.module.home.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.HomeMutilBean
import com.quabevo.storymer.bean.InsuranceBean
import com.quabevo.storymer.bean.UserBaseInfo

/**
 * Contract for the home tab: home data (refresh), insurance prompts and their opening, the
 * user-info prompts and the Pp prompts.
 */
interface HomeContacts {
    interface IView : BaseMvp.BaseView<HomeMutilBean> {

        fun onSuccessInsurance(entity: BaseResponse<MutableList<InsuranceBean>?>?)

        fun onErrorInsurance(entity: BaseResponse<MutableList<InsuranceBean>?>?)

        /**
         * pos is not read by the presenter; it is only handed back with the reply to this method
         * or to onErrorOpenInsurance.
         */
        fun onSuccessOpenInsurance(entity: BaseResponse<Any>?, pos: Int)

        fun onErrorOpenInsurance(entity: BaseResponse<Any>?, pos: Int)

        /**
         * Has no error counterpart: HomePresenter only calls it for a successful reply and drops
         * every failure of getUserBaseInfoJs.
         */
        fun onSuccessJs(entity: BaseResponse<UserBaseInfo>?)

        fun onSuccessPp(entity: BaseResponse<InsuranceBean>?)

        fun onErrorPp(entity: BaseResponse<InsuranceBean>?)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {

        abstract fun request(params: HashMap<String, String>)

        abstract fun getInsurance(params: HashMap<String, String>)

        abstract fun openInsurance(params: HashMap<String, String>, pos: Int)

        /**
         * No view method belongs to this call; HomePresenter only stores its result.
         */
        abstract fun getUserBaseInfo(params: HashMap<String, String>)

        abstract fun getUserBaseInfoJs(params: HashMap<String, String>)

        abstract fun toastPp(params: HashMap<String, String>)
    }
}
