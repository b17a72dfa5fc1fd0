/*
 * MVP contract for the service-centre screen: its view receives a ServiceBean, and its presenter
 * requests with form parameters.
 */
package com.quabevo.storymer.module.serviceCenter.mvp

import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.ServiceBean

interface ServiceContacts {
    interface IView : BaseMvp.BaseView<ServiceBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
    }
}
