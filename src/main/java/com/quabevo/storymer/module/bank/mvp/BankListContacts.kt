/*
 * Contract for the bank card list screen: the presenter fetches from a parameter map, and the view
 * receives BankListBean lists.
 */
package com.quabevo.storymer.module.bank.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.BankListBean

import java.util.HashMap

interface BankListContacts {
    interface IView : BaseMvp.BaseView<List<BankListBean>>

    abstract class AbPresent : BaseMvp.RxPresenter<BankListContacts.IView>() {
        abstract fun getBankList(params: HashMap<String, String>)
    }
}
