/*
 * MVP contract for the help categories: the presenter requests with form parameters, and the view
 * gets a list of ServiceHelpBean.
 */
package com.quabevo.storymer.module.serviceCenter.mvp

import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.ServiceHelpBean

interface ServiceHelpCateContacts {
    interface IView : BaseMvp.BaseView<List<ServiceHelpBean>>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
