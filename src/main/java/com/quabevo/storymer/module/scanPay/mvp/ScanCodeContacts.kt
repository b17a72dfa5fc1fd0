package com.quabevo.storymer.module.scanPay.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.ScanCodeBean
import com.quabevo.storymer.bean.ScanResultBean

/**
 * Showing a code to the payer: the order's code comes through the base refresh callbacks, the
 * payment's outcome through its own pair.
 */
interface ScanCodeContacts {

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun payDeal(params: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseView<ScanCodeBean?> {
        fun onSuccessResult(entity: BaseResponse<ScanResultBean>)
        fun onFailResult(entity: BaseResponse<ScanResultBean>)
    }
}
