/*
 * Contract for a paged icon list. The view takes list responses through the base load-view
 * callbacks, and the presenter offers a first-page request and a next-page load.
 */
package com.quabevo.storymer.module.appreciation.mvp

import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.HomeMutilBean

interface AppreciationContacts {
    interface IView : BaseMvp.BaseLoadView<List<HomeMutilBean.IconBean>> {

    }

    abstract class AbPresent : BaseMvp.RxLoadPresenter<AppreciationContacts.IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
