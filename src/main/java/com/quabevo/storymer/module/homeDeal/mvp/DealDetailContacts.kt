/*
 * Declares the deal-detail contract: three presenter requests, one for each detail kind, all
 * reporting one HomeDealDetailBean through BaseView's refresh callbacks.
 */
package com.quabevo.storymer.module.homeDeal.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.HomeDealDetailBean

interface DealDetailContacts {
    interface IView : BaseMvp.BaseView<HomeDealDetailBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getJyDetail(params: HashMap<String, String>)
        abstract fun getJsDetail(params: HashMap<String, String>)
        abstract fun getFxDetail(params: HashMap<String, String>)
    }
}
