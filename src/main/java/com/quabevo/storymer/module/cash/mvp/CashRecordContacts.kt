package com.quabevo.storymer.module.cash.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.CashRecordBean

interface CashRecordContacts {
    interface IView : BaseMvp.BaseLoadView<List<CashRecordBean>>

    /**
     * request() starts over at page 1; loadMore() continues from the stored page.
     */
    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
