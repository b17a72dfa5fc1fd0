/*
 * Binds each DebtBankBean to one row of the bank list, showing its bank name and its bank_link_no
 * after a fixed label.
 */
package com.quabevo.storymer.module.debtBind.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.DebtBankBean
import com.quabevo.storymer.utils.Utils

/**
 * 银行列表适配器
 */
class DebtBankAdapter :BaseQuickAdapter<DebtBankBean,BaseViewHolder>(R.layout.debt_bank_item_layout){
    override fun convert(helper: BaseViewHolder, item: DebtBankBean) {
        // Both values go through Utils.isEmptySetValue before display, and the label text is added
        // even when bank_link_no has no value.
        helper.setText(cn.xyf.epay.R.id.nameTv, Utils.isEmptySetValue(item?.bank_name))
            .setText(cn.xyf.epay.R.id.descTv,"联行号:"+Utils.isEmptySetValue(item?.bank_link_no))
    }
}
