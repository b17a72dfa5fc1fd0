/*
 * Contract for ID upload: views get compression results through onSuccessCom or onFailCom, and
 * submit results through the BaseView callbacks with an untyped payload.
 */
package com.quabevo.storymer.module.mine.mvp

import cn.sun.sbaselib.mvp.BaseMvp

import java.io.File

/**
 * 证件上传
 */
interface AuthContacts {

    interface IView : BaseMvp.BaseView<Any?> {
        //图片压缩结果回调
        fun onSuccessCom(file: File, isFont: Boolean)
        fun onFailCom(error: String)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        /**
         * 处理图片
         */
        abstract fun onCompress(file: String, isFont: Boolean)

        /**
         * 提交身份证认证
         */
        abstract fun auth(params: HashMap<String, String>)
    }
}
