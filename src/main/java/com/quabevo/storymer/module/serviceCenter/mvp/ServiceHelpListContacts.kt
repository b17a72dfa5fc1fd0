/*
 * MVP contract for one help category's article list and optional article: the view receives a
 * ServiceHelpListBean.
 */
package com.quabevo.storymer.module.serviceCenter.mvp

import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.ServiceHelpListBean

interface ServiceHelpListContacts {
    interface IView : BaseMvp.BaseView<ServiceHelpListBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
