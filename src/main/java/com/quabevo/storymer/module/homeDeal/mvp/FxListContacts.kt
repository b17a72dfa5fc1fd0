/*
 * Declares the paged 收益 list contract: request starts again from page one, and loadMore fetches
 * the next page.
 */
package com.quabevo.storymer.module.homeDeal.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.HomeDealFxBean

interface FxListContacts {
    interface IView : BaseMvp.BaseLoadView<HomeDealFxBean>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
