/*
 * MVP contract for the upgrade check: checkUpgrade sends form parameters, and the view receives an
 * UpgradeBean.
 */
package com.quabevo.storymer.module.upgrade.mvp

import cn.sun.sbaselib.mvp.BaseMvp
import com.quabevo.storymer.bean.UpgradeBean

interface UpgradeContacts {
    interface IView : BaseMvp.BaseView<UpgradeBean>

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun checkUpgrade(params: HashMap<String, String>)
    }
}
