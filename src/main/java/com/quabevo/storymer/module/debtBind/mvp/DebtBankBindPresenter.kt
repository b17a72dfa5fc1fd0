/*
 * Presenter for binding a bank account that needs no verification code. Four methods turn the
 * caller's parameter map into a request body with RequestBodyUtils, run it through startHttpTask
 * and route the reply to the view. onCompress shrinks a local image with Luban instead. Every
 * callback checks mView first, so a detached view gets nothing. A reply whose isSuccess() is false
 * goes to the matching fail callback, but each method handles transport failure in its own way:
 * onError, a built onFailInit response, or BaseResponseUtils.onFail.
 */
package com.quabevo.storymer.module.debtBind.mvp

import android.content.Context
import android.text.TextUtils

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack
import cn.sun.sbaselib.utils.FileUtil
import cn.sun.sbaselib.utils.LogUtils

import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.bean.DebtBankInitBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.BaseResponseUtils
import com.quabevo.storymer.retrofit.RequestBodyUtils

import java.io.File

import javax.inject.Inject

import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class DebtBankBindPresenter @Inject constructor(private val mContext: Context):DebtBankBindContacts.AbPresent(){
    /**
     * 获取远程数据
     */
    override fun getDataSource(params: HashMap<String, String>) {
        // Posts params to getLocalDataSource. A transport failure goes to onError with true, while
        // queryBranch passes false for the same case.
        startHttpTask(ApiServiceManager.createApiRequestService().getLocalDataSource(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<Any>>(){
            override fun onSuccess(response:BaseResponse<Any>){
                if(mView != null){
                    if(response.isSuccess()){
                        mView?.onSuccessDataSource(response)
                    }else {
                        mView?.onFailDataSource(response)
                    }
                }
            }

            override fun onFailure(msg:String){
                if(mView != null){
                    mView?.onError(msg,true)
                }
            }
        })
    }

    /**
     * 处理图片
     */
    override fun onCompress(file: String) {
        // An empty path is refused before Luban starts, and the view gets a fixed message through
        // onFailCom.
        if (TextUtils.isEmpty(file)) {
            mView.onFailCom("图片地址不存在")
            return
        }
        // Output goes to the directory from FileUtil.getComprePath, and ignoreBy(100) leaves
        // images under 100 KB uncompressed. Paths the filter rejects are not compressed.
        Luban.with(mContext)
            .load(file)
            .ignoreBy(100)
            .setTargetDir(FileUtil.getComprePath(mContext))
            // 跳过空路径和gif图片
            .filter(CompressionPredicate { path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) })
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File) {
                    if (mView != null) {
                        mView?.onSuccessCom(file)
                    }
                }

                // The error is printed and logged before it is forwarded. A null message reaches
                // the view as the text "null" because of toString() on a nullable value.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    LogUtils.e(e)
                    if (mView != null) {
                        mView?.onFailCom(e.message.toString())
                    }
                }

                override fun onStart() {
                }
            }).launch()
    }

    /**
     * 初始化银行
     */
    override fun initDebtBank(params: HashMap<String, String>) {
        // Loads the bank setup data from getDebtInit, and both outcomes go to the Init callbacks.
        startHttpTask(ApiServiceManager.createApiRequestService().getDebtInit(RequestBodyUtils.getInstance().getParams(params)),object :ServerResponseCallBack<BaseResponse<DebtBankInitBean>>(){
            override fun onSuccess(response: BaseResponse<DebtBankInitBean>) {
                if (mView != null) {
                    if (response.isSuccess()) {
                        mView?.onSuccessInit(response)
                    } else {
                        mView?.onFailInit(response)
                    }
                }
            }

            // A transport failure is wrapped in a new BaseResponse that carries only msg. The view
            // therefore handles it in onFailInit, the same place as a server rejection.
            override fun onFailure(msg: String) {
                if (mView != null) {
                    val response = BaseResponse<DebtBankInitBean>()
                    response.msg = msg
                    mView?.onFailInit(response)
                }
            }
        })
    }

    /**
     * 提交对公信息
     */
    override fun commit(params: Map<String, String>) {
        // Commit results use the base view's refresh callbacks, not a dedicated pair.
        startHttpTask(ApiServiceManager.createApiRequestService().commitDebtBind(RequestBodyUtils.getInstance().getParams(params)),object :ServerResponseCallBack<BaseResponse<Any>>(){
            override fun onSuccess(response: BaseResponse<Any>) {
                if (mView != null) {
                    if (response.isSuccess()) {
                        mView?.onRefreshSuccess(response)
                    } else {
                        mView?.onRefreshFail(response)
                    }
                }
            }

            // BaseResponseUtils.onFail turns the bare message into a response, so onRefreshFail is
            // the single failure path for commit.
            override fun onFailure(msg: String) {
                if(mView != null){
                    mView?.onRefreshFail(BaseResponseUtils.onFail(msg))
                }
            }

        })
    }

    /**
     * 搜索支行
     */
    override fun queryBranch(params: Map<String, String>) {
        // Calls getDebtBankList, the same endpoint DebtBankPresenter uses when mType is not "1". A
        // transport failure calls onError with false.
        startHttpTask(ApiServiceManager.createApiRequestService().getDebtBankList(RequestBodyUtils.getInstance().getParams(params)),object :ServerResponseCallBack<BaseResponse<List<DebtBankBean>>>(){
            override fun onSuccess(response: BaseResponse<List<DebtBankBean>>) {
                if (mView != null) {
                    if (response.isSuccess()) {
                        mView?.onSuccessBranch(response)
                    } else {
                        mView?.onFailBranch(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onError(msg, false)
                }
            }
        })
    }
}
