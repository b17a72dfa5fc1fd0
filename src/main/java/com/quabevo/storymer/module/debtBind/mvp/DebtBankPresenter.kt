/*
 * Loads a paged bank list for search. request fetches page 1, and loadMore fetches the page held
 * in mPageIndex. Both choose getDebtBranchList when params["mType"] is "1" and getDebtBankList
 * otherwise. mPageIndex is the shared state: a successful refresh sets it to 2 and each successful
 * load-more adds one. loadMore therefore continues from the last page fetched only after request
 * has succeeded. First-page results go to onRefreshSuccess or onRefreshFail, later pages to
 * onLoadSuccess or onLoadFail, and transport failures to onError.
 */
package com.quabevo.storymer.module.debtBind.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import javax.inject.Inject

class DebtBankPresenter @Inject constructor():DebtBankContacts.AbPresent(){
    /**
     * 搜索
     */
    override fun request(params: HashMap<String, String>) {
        // A refresh always asks for page 1, and page is written into the caller's map.
        params["page"] = "1"

        // mType is read from the same map that is sent, so it reaches the server together with
        // page. For example, mType "1" selects the branch list.
        if(params["mType"] == "1"){
            startHttpTask(ApiServiceManager.createApiRequestService().getDebtBranchList(RequestBodyUtils.getInstance().getParams(params)), object :ServerResponseCallBack<BaseResponse<List<DebtBankBean>>>(){
                override fun onSuccess(response: BaseResponse<List<DebtBankBean>>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            // After a successful first page, the next loadMore asks for page 2; a
                            // failed refresh leaves mPageIndex as it was.
                            mPageIndex = 2
                            mView?.onRefreshSuccess(response)
                        } else {
                            mView?.onRefreshFail(response)
                        }
                    }
                }

                // Refresh failures pass true to onError, and load-more failures pass false.
                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView?.onError(msg, true)
                    }
                }
            })
        }else{
            // Any other mType takes this branch, including a map with no mType key, because a null
            // value is not equal to "1".
            startHttpTask(ApiServiceManager.createApiRequestService().getDebtBankList(RequestBodyUtils.getInstance().getParams(params)), object :ServerResponseCallBack<BaseResponse<List<DebtBankBean>>>(){
                override fun onSuccess(response: BaseResponse<List<DebtBankBean>>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            // This matches the branch-list case, so the next loadMore asks for
                            // page 2 whichever endpoint was used.
                            mPageIndex = 2
                            mView?.onRefreshSuccess(response)
                        } else {
                            mView?.onRefreshFail(response)
                        }
                    }
                }
                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView?.onError(msg, true)
                    }
                }
            })
        }
    }

    /**
     * 加载更多
     */
    override fun loadMore(params: HashMap<String, String>) {
        // This overwrites any page the caller set. For example, after a successful refresh (2) and
        // one successful load-more, the next call sends page 3.
        params["page"] = mPageIndex.toString()
        if(params["mType"] == "1"){
            startHttpTask(ApiServiceManager.createApiRequestService().getDebtBranchList(RequestBodyUtils.getInstance().getParams(params)), object :ServerResponseCallBack<BaseResponse<List<DebtBankBean>>>(){
                override fun onSuccess(response: BaseResponse<List<DebtBankBean>>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            // mPageIndex grows only on success, so a rejected page is requested
                            // again with the same number on the next loadMore.
                            mPageIndex += 1
                            mView?.onLoadSuccess(response)
                        } else {
                            mView?.onLoadFail(response)
                        }
                    }
                }

                // false here separates load-more failures from refresh failures, which pass true.
                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView?.onError(msg, false)
                    }
                }
            })
        }else{
            startHttpTask(ApiServiceManager.createApiRequestService().getDebtBankList(RequestBodyUtils.getInstance().getParams(params)), object :ServerResponseCallBack<BaseResponse<List<DebtBankBean>>>(){
                override fun onSuccess(response: BaseResponse<List<DebtBankBean>>) {
                    if (mView != null) {
                        if (response.isSuccess()) {
                            // The same paging rule applies to the bank-list endpoint.
                            mPageIndex += 1
                            mView?.onLoadSuccess(response)
                        } else {
                            mView?.onLoadFail(response)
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
}
