/*
 * Contract for the bank list screen: the presenter loads cards, deletes one and creates an order,
 * and the view gets the list through the base refresh callbacks, with separate success and failure
 * callbacks for deletion and ordering. onSuccessDelBank hands back the position passed to delBank.
 */
package com.quabevo.storymer.module.bjPay.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.BankListBean
import com.quabevo.storymer.bean.BjPayBean

interface BjBankListContacts {

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getBankList(params: HashMap<String, String>)
        abstract fun delBank(params: HashMap<String, String>, position: Int)
        abstract fun commitOrder(params: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseView<List<BankListBean>> {
        fun onFailDelBank(entity: BaseResponse<Any>)
        fun onSuccessDelBank(entity: BaseResponse<Any>, position: Int)

        fun onSuccessOrder(entity: BaseResponse<BjPayBean>)
        fun onFailOrder(entity: BaseResponse<BjPayBean>)
    }
}
