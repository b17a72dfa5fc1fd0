/*
 * Contract for order confirmation: the presenter sends sureOrder and the view receives the
 * resulting BjPayBean through the base callbacks.
 */
package com.quabevo.storymer.module.bjPay.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.BjPayBean

interface BjCodeContacts {

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun sureOrder(params: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseView<BjPayBean> {
    }
}
