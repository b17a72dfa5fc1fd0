/*
 * Contract for a paged DebtBankBean list: request and loadMore both take the query as a string
 * map, and the view is a load view.
 */
package com.quabevo.storymer.module.debtBind.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.DebtBankBean

import java.util.HashMap

/**
 * 银行、支行搜索
 */
interface DebtBankContacts {
    interface IView : BaseMvp.BaseLoadView<List<DebtBankBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<DebtBankContacts.IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
