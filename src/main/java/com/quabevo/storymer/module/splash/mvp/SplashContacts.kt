package com.quabevo.storymer.module.splash.mvp

import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.SplashBean

interface SplashContacts {
    interface IView : BaseMvp.BaseView<SplashBean>

    /**
     * getData asks the backend's init for the start page.
     */
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getData(params: HashMap<String, String>)
    }
}
