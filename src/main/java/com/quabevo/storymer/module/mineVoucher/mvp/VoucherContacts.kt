/*
 * Contract between the voucher list screens and their presenters. The view receives load results
 * for lists of VoucherBean, and presenters offer request for the first page and loadMore for the
 * next one.
 */
package com.quabevo.storymer.module.mineVoucher.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.VoucherBean

interface VoucherContacts {
    interface IView : BaseMvp.BaseLoadView<List<VoucherBean>>

    abstract class AbPresent : BaseMvp.RxLoadPresenter<IView>() {
        abstract fun request(params: HashMap<String, String>)
        abstract fun loadMore(params: HashMap<String, String>)
    }
}
