/*
 * Fetches the card-swipe init data from getSlotCard and passes it to the SlotCardContacts view as
 * a MineRateBean response. The presenter keeps no state: each getSlotCardInit call starts one
 * request, whose callback reports success, backend failure or call failure.
 */
package com.quabevo.storymer.module.solt.mvp

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.retrofit.ServerResponseCallBack

import com.quabevo.storymer.bean.MineRateBean
import com.quabevo.storymer.bean.SlotCardBean
import com.quabevo.storymer.retrofit.ApiServiceManager
import com.quabevo.storymer.retrofit.RequestBodyUtils

import javax.inject.Inject

class SlotCardPresenter @Inject constructor() : SlotCardContacts.AbPresent() {

    /**
     * SlotCardBean is a MineRateBean (member_level and the grade list of the init data), so the
     * answer is handed on as one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSlotCardInit(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getSlotCard(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<SlotCardBean>>() {
                    override fun onSuccess(response: BaseResponse<SlotCardBean>) {
                        if (mView != null) {
                            if (response.isSuccess) {
                                // Generics are erased, so this cast checks nothing at runtime, and
                                // the view reads the data through the MineRateBean type.
                                mView.onRefreshSuccess(response as BaseResponse<MineRateBean>)
                            } else {
                                mView.onRefreshFail(response)
                            }
                        }
                    }

                    // A failure without a reply is passed to onError with true, so the view shows
                    // it.
                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, true)
                        }
                    }
                })
    }
}
