package com.quabevo.storymer.module.mineMsg.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.MsgJfBean

interface MsgJfContacts {
    interface IView : BaseMvp.BaseLoadView<List<MsgJfBean>>

    /**
     * request() starts over at page 1; loadMore() continues from the stored page.
     */
    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
