package com.quabevo.storymer.module.scanPay.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.ScanCodeBean

/**
 * Collecting by the payer's scanned code: one request, reported through the base refresh
 * callbacks.
 */
interface ScanPayContacts {

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun payDeal(params: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseView<ScanCodeBean?>
}
