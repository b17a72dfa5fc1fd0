/*
 * Contract for the debit card binding screen: the presenter loads local data, requests a code,
 * queries branches, fetches initial binding data and commits the binding. The view has its own
 * success and failure pair for each result except the commit, which reports through the base
 * refresh callbacks.
 */
package com.quabevo.storymer.module.bjPay.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.bean.DebtBankInitBean

interface BjDebtTsContacts {

    abstract class AbPresent : BaseMvp.RxPresenter<BjDebtTsContacts.IView>() {
        abstract fun getDataSource(params: HashMap<String, String>)
        abstract fun getCode(params: Map<String, String>)
        abstract fun queryBranch(params: Map<String, String>)
        abstract fun initDebtBank(params: HashMap<String,String>)
        abstract fun commit(params: Map<String, String>)
    }

    interface IView : BaseMvp.BaseView<Any> {
        fun onFailDataSource(entity: BaseResponse<Any>)
        fun onSuccessDataSource(entity: BaseResponse<Any>)

        fun onFailCode(enity: BaseResponse<Any>)
        fun onSuccessCode(enity: BaseResponse<Any>)

        fun onFailBranch(enity: BaseResponse<List<DebtBankBean>>)
        fun onSuccessBranch(enity: BaseResponse<List<DebtBankBean>>)

        fun onFailInit(entity: BaseResponse<DebtBankInitBean>)
        fun onSuccessInit(entity: BaseResponse<DebtBankInitBean>)
    }
}
