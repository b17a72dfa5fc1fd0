/*
 * Contract for submitting a deal: commitDeal sends a parameter map, and the view learns the
 * outcome through onSuccessDeal or onFailDeal with the whole response.
 */
package com.quabevo.storymer.module.blue.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.SnBindBean

import java.util.HashMap

interface BlueContacts {
    interface IView : BaseMvp.BaseView<SnBindBean> {
        fun onSuccessDeal(entity: BaseResponse<Any>)
        fun onFailDeal(entity: BaseResponse<Any>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun commitDeal(params: HashMap<String, String>)
    }
}
