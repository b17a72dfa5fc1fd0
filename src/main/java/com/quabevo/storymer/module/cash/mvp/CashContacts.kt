/*
 * Pairs the view callbacks with the presenter requests for the cash screen. The presenter offers
 * three requests, and the view gets their results through its own success and failure methods on
 * top of BaseView<CashBean>.
 */
package com.quabevo.storymer.module.cash.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.CashBean
import com.quabevo.storymer.bean.DebtBankInitBean

interface CashContacts {
    interface IView : BaseMvp.BaseView<CashBean> {
        /**
         * Despite the name, CashPresenter calls this pair with commitCash results. getCashInfo
         * reports through the refresh callbacks of BaseView instead.
         */
        fun onSuccessCashInfo(entity: BaseResponse<Any>)
        fun onFailCashInfo(entity: BaseResponse<Any>)

        fun onSuccessInit(entity: BaseResponse<DebtBankInitBean>)
        fun onFailInit(entity: BaseResponse<DebtBankInitBean>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getCashInfo(params: HashMap<String, String>)
        abstract fun commitCash(params: Map<String, String>)
        abstract fun getInitBank(params: Map<String, String>)
    }
}
