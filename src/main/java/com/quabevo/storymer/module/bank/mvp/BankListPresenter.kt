/*
 * Fetches the bank card list and routes the answer to the view. A successful answer goes to
 * onRefreshSuccess. A server-side failure goes to onRefreshFail as it came. A transport failure
 * also goes to onRefreshFail, after BaseResponseUtils.onFail wraps its message.
 */
package com.quabevo.storymer.module.bank.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.BankListBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.BaseResponseUtils
import com.quabevo.storymer.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

/**
 * 我的银行卡列表
 */
class BankListPresenter @Inject constructor() : BankListContacts.AbPresent() {
    override fun getBankList(params: HashMap<String, String>) {
        // The params map becomes the request body through RequestBodyUtils before the call starts.
        startHttpTask(ApiServiceManager.createApiRequestService().getBankList(RequestBodyUtils.getInstance().getParams(params)), object : ServerResponseCallBack<BaseResponse<List<BankListBean>>>() {
            override fun onSuccess(response: BaseResponse<List<BankListBean>>) {
                // The view may have detached before the response arrives; then nothing is
                // reported.
                if (mView != null) {
                    if (response.isSuccess) {
                        mView?.onRefreshSuccess(response)
                    } else {
                        mView?.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView?.onRefreshFail(BaseResponseUtils.onFail(msg))
                }
            }
        })
    }
}
