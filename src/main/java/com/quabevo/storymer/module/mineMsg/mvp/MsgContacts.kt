/*
 * Pairs a view that is told when a read-marking request succeeds with a presenter whose only job
 * is sending that request.
 */
package com.quabevo.storymer.module.mineMsg.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp

interface MsgContacts {
    /**
     * The centre itself only marks messages read (setReadSystem).
     */
    interface IView : BaseMvp.BaseView<Any?> {
        fun onSuccessRead(entity: BaseResponse<Any?>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun setRead(params: HashMap<String, String>)
    }
}
