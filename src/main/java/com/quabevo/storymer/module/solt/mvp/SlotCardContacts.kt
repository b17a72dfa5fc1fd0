package com.quabevo.storymer.module.solt.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.MineRateBean

/**
 * The grades and their rates for the card-swipe amount screen, through the base refresh
 * callbacks.
 */
interface SlotCardContacts {

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun getSlotCardInit(params: HashMap<String, String>)
    }

    interface IView : BaseMvp.BaseView<MineRateBean>
}
