/*
 * Defines the list contract: the view receives terminal lists through the base load view, and the
 * presenter requests the first page and further pages from string parameter maps.
 */
package com.quabevo.storymer.module.blue.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.TerminalSnBean

import java.util.HashMap

interface BlueBindContacts {
    interface IView : BaseMvp.BaseLoadView<List<TerminalSnBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<BlueBindContacts.IView>() {
        abstract fun getBindInfo(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
