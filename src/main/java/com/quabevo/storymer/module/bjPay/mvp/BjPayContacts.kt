/*
 * Declares the contract for the bjPay screen: a presenter that fetches the member list and runs a
 * network-entry check, and a view that receives the list results plus separate check outcomes.
 */
package com.quabevo.storymer.module.bjPay.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.BjPayBean

import java.util.HashMap

interface BjPayContacts {
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getBjPayMemList(params: HashMap<String, String>)
        abstract fun checkMemIsNetIn(params: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseView<List<BjPayBean>> {
        fun onSuccessCheck(entity: BaseResponse<Any>)
        fun onFailCheck(entity: BaseResponse<Any>)
    }
}
