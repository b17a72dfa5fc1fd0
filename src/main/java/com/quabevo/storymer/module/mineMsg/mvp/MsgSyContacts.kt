package com.quabevo.storymer.module.mineMsg.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.MsgJsBean

interface MsgSyContacts {
    interface IView : BaseMvp.BaseLoadView<List<MsgJsBean>>

    /**
     * request() starts over at page 1; loadMore() continues from the stored page.
     */
    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
