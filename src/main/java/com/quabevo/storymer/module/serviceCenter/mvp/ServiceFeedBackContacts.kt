/*
 * MVP contract for sending feedback: the presenter posts form parameters, and the view gets an
 * untyped answer.
 */
package com.quabevo.storymer.module.serviceCenter.mvp

import cn.sun.sbaselib.mvp.BaseMvp

interface ServiceFeedBackContacts {
    interface IView : BaseMvp.BaseView<Any?>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
