/*
 * Declares the contract for the rate screen. Rate data comes back through the inherited callbacks,
 * typed to DealRateBean. The isOnclick flag given to getBindInfo comes back in onSuccessSnList,
 * and the failure callback has no flag.
 */
package com.quabevo.storymer.module.mine.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.DealRateBean
import com.quabevo.storymer.bean.TerminalSnBean

interface RateContacts {
    interface IView : BaseMvp.BaseView<DealRateBean> {

        fun onSuccessSnList(entity: BaseResponse<List<TerminalSnBean>>, isOnclick: Boolean)

        fun onFailSnList(entity: BaseResponse<List<TerminalSnBean>>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {

        abstract fun getRate(params: HashMap<String, String>)

        abstract fun getBindInfo(params: HashMap<String, String>, isOnclick: Boolean)
    }
}
