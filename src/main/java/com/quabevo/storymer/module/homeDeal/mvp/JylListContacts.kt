/*
 * Declares the paged contract for the HomeDealJyBean list, with the same request and loadMore pair
 * as the other lists.
 */
package com.quabevo.storymer.module.homeDeal.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.HomeDealJyBean

interface JylListContacts {
    interface IView : BaseMvp.BaseLoadView<HomeDealJyBean>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
