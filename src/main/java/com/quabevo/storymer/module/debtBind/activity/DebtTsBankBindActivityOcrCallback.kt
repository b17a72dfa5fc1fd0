/*
 * Ends the photo flow once OCR finishes. On success it closes the dialog, puts the recognised card
 * number into the card field and asks the presenter for branches matching the recognised bank
 * name. On failure it closes the dialog and shows the message.
 */
package com.quabevo.storymer.module.debtBind.activity

import androidx.appcompat.widget.AppCompatEditText

import cn.sun.sbaselib.utils.ToastUtil

import com.quabevo.storymer.R
import com.quabevo.storymer.bean.OcrBean
import com.quabevo.storymer.staticManager.UploadManager
import com.quabevo.storymer.utils.Utils

class DebtTsBankBindActivityOcrCallback(private val uploadCallback: DebtTsBankBindActivity.UploadCallback) :
    UploadManager.OcrCallBack {
    override fun onOcrSuccess(result: OcrBean, type: Int) {
        uploadCallback.activity.dismissDialog()
        uploadCallback.activity.findViewById<AppCompatEditText>(R.id.legalEt)
            .setText(Utils.isEmptySetValue(result.bank_card_number))

        //按识别出的银行名称查询开户行
        val map: MutableMap<String, String> = HashMap()
        map["bank_name"] = cn.sun.sbaselib.utils.Utils.isEmptySetValue(result.bank_name)
        // The reply arrives in onSuccessBranch, which fills the bank fields of `data`.
        uploadCallback.activity.mPresenter?.queryBranch(map)
    }

    override fun onOcrFailed(msg: String) {
        uploadCallback.activity.dismissDialog()
        ToastUtil.showToast(uploadCallback.activity.mContext, msg)
    }
}
