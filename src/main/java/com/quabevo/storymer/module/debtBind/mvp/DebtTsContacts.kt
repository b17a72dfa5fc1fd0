/*
 * Declares the contract for a binding flow that adds a card lookup and a verification-code request
 * to the data, bank setup, commit and branch-search operations. Each of the five lookups has a
 * success and fail pair on IView. IView declares no pair for commit.
 */
package com.quabevo.storymer.module.debtBind.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.mvp.BaseMvp

import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.bean.DebtBankInitBean

/**
 * 收银宝账户绑定(需要验证码)
 */
interface DebtTsContacts {
    interface IView:BaseMvp.BaseView<Any>{
        //获取远程数据结果回调
        fun onSuccessDataSource(entity:BaseResponse<Any>)
        fun onFailDataSource(entity:BaseResponse<Any>)

        //初始化接口回调
        fun onSuccessInit(entity:BaseResponse<DebtBankInitBean>)
        fun onFailInit(entity:BaseResponse<DebtBankInitBean>)

        //卡BIN信息接口
        fun onSuccessCard(entity:BaseResponse<DebtBankInitBean>)
        fun onFailCard(entity:BaseResponse<DebtBankInitBean>)

        //获取验证码接口
        fun onSuccessCode(enity:BaseResponse<Any>)
        fun onFailCode(enity:BaseResponse<Any>)

        //总行联行号回调
        fun onSuccessBranch(enity:BaseResponse<List<DebtBankBean>>)
        fun onFailBranch(enity:BaseResponse<List<DebtBankBean>>)

        //提交回调使用的是onRefreshSuccess和onRefreshFail，所以这里没有添加
    }

    /**
     * getDataSource and initDebtBank take a HashMap, while the other requests take a read-only
     * Map.
     */
    abstract class AbPresent:BaseMvp.RxPresenter<IView>(){

        /**
         * 获取远程数据
         */
        abstract fun getDataSource(params: HashMap<String,String>)

        /**
         * 初始化银行
         */
        abstract fun initDebtBank(params:HashMap<String,String>)

        /**
         * 获取卡包信息
         */
        abstract fun getCardDetail(params:Map<String,String>)

        /**
         * 获取验证码
         */
        abstract fun getCode(params:Map<String, String>)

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
