/*
 * Login contract: views get UserLoginBean responses, and presenters implement login from a string
 * parameter map.
 */
package com.quabevo.storymer.module.login.mvp

import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.UserLoginBean

interface LoginContacts {
    interface IView : BaseMvp.BaseView<UserLoginBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun login(params: HashMap<String, String>)
    }
}
