/*
 * Contract for bindSn: the view receives BaseView's refresh callbacks with an untyped payload.
 */
package com.quabevo.storymer.module.blue.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import java.util.HashMap

interface BlueToBindContacts {
    interface IView : BaseMvp.BaseView<Any>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun bindSn(params: HashMap<String, String>)
    }
}
