/*
 * Defines the contract between the account-binding screen and its presenter. The presenter exposes
 * five requests: fetching data, compressing an image, loading the bank setup, committing and
 * searching branches. Four of them report back through a success and fail pair on IView. Commit
 * has no pair here, and its implementation answers through the base view's onRefreshSuccess and
 * onRefreshFail.
 */
package com.quabevo.storymer.module.debtBind.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.bean.DebtBankInitBean

import java.io.File

/**
 * 收银宝账户绑定(无需验证码)
 */
interface DebtBankBindContacts {

    /**
     * IView builds on BaseView<Any>, which also supplies the onError, onRefreshSuccess and
     * onRefreshFail calls the presenter uses.
     */
    interface IView :BaseMvp.BaseView<Any>{
        //获取远程数据结果回调
        fun onSuccessDataSource(entity:BaseResponse<Any>)
        fun onFailDataSource(entity:BaseResponse<Any>)

        //图片压缩结果回调
        fun onSuccessCom(file: File)
        fun onFailCom(error:String)

        //初始化接口回调
        fun onSuccessInit(entity:BaseResponse<DebtBankInitBean>)
        fun onFailInit(entity:BaseResponse<DebtBankInitBean>)

        //总行联行号回调
        fun onSuccessBranch(enity:BaseResponse<List<DebtBankBean>>)
        fun onFailBranch(enity:BaseResponse<List<DebtBankBean>>)

        //提交回调使用的是onRefreshSuccess和onRefreshFail，所以这里没有添加
    }

    /**
     * Typed on IView, so implementations reach the screen through mView.
     */
    abstract class AbPresent : BaseMvp.RxPresenter<IView>(){
        /**
         * 获取远程数据
         */
        abstract fun getDataSource(params: HashMap<String,String>)

        /**
         * 处理图片
         */
        abstract fun onCompress(file:String)

        /**
         * 初始化银行
         */
        abstract fun initDebtBank(params:HashMap<String,String>)

        /**
         * 提交对公信息
         */
        abstract fun commit(params:Map<String,String>)

        /**
         * 搜索支行
         */
        abstract fun queryBranch(params: Map<String, String>)
    }
}
