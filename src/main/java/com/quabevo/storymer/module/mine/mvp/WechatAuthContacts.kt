/*
 * Contract: views get WechatAuthBean responses, and presenters implement getData from a string
 * parameter map.
 */
package com.quabevo.storymer.module.mine.mvp

import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.WechatAuthBean

interface WechatAuthContacts {
    interface IView : BaseMvp.BaseView<WechatAuthBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getData(params: HashMap<String, String>)
    }
}
