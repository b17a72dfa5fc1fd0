/*
 * Defines the agreement screen's contract: the view receives AgreementBean results, and the
 * presenter takes parameter maps for request and loadMore.
 */
package com.quabevo.storymer.module.agreen.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.AgreementBean

interface AgreeContacts {
    interface IView : BaseMvp.BaseLoadView<AgreementBean>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
