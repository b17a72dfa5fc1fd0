/*
 * Binds each bank card into a bank_list_item row: account name, card type, the account number
 * after Utils.replaceBankLast, and the icon loaded as a circle. Most view ids come from
 * cn.xyf.epay.R, while bankNumTv and the layout come from the app's own R.
 */
package com.quabevo.storymer.module.bank.adapter

import android.widget.ImageView
import cn.sun.sbaselib.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.BankListBean
import com.quabevo.storymer.utils.Utils

class BankAdapter : BaseQuickAdapter<BankListBean, BaseViewHolder>(R.layout.bank_list_item, null) {

    override fun convert(helper: BaseViewHolder, item: BankListBean) {
        helper.setText(cn.xyf.epay.R.id.bankNameTv, item?.bank_account_name)
        helper.setText(cn.xyf.epay.R.id.bankTypeTv, item?.card_type)
        helper.setText(R.id.bankNumTv, Utils.replaceBankLast(item?.show_bank_account))

        val iv = helper.getView<ImageView>(cn.xyf.epay.R.id.bankIv)
        GlideUtils.loadImageCircle(context, item?.icon, iv)
    }
}
