/*
 * Contract for loading and changing message switches: the presenter takes each request's fields as
 * a string map, and the view receives the outcomes through its callbacks.
 */
package com.quabevo.storymer.module.mineMsg.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.MsgManagerBean

interface MsgManagerContacts {
    /**
     * getMsgManager results come through BaseView's refresh callbacks; onSuccessSwitch reports
     * setMsgSwitch.
     */
    interface IView : BaseMvp.BaseView<MsgManagerBean> {
        fun onSuccessSwitch(entity: BaseResponse<Any?>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun setSwitch(params: HashMap<String, String>)
    }
}
