/*
 * Binds each voucher to a row of voucher_item_layout, passes every text field through
 * Utils.isEmptySetValue before showing it, and attaches a click listener that carries the row's
 * item.
 */
package com.quabevo.storymer.module.mineVoucher.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.VoucherBean
import com.quabevo.storymer.utils.Utils

/**
 * One voucher a row; a tap opens its use records.
 */
class VoucherAdapter : BaseQuickAdapter<VoucherBean, BaseViewHolder>(R.layout.voucher_item_layout) {
    override fun convert(holder: BaseViewHolder, item: VoucherBean) {
        holder.setText(R.id.vcNameTv, Utils.isEmptySetValue(item.type_name))
        holder.setText(R.id.vcStatusTv, Utils.isEmptySetValue(item.status_name))
        // Joins the two amounts with a slash after the label, remaining first and total second.
        holder.setText(R.id.vcMoneyTv, "余额:" + Utils.isEmptySetValue(item.remain_money) + "/" + Utils.isEmptySetValue(item.total_money))
        holder.setText(R.id.vcNumTv, "券号:" + Utils.isEmptySetValue(item.number))
        holder.setText(R.id.vcTimeTv, "有效期至:" + Utils.isEmptySetValue(item.expiry_date))
        // A new listener is set on each bind, so a recycled row opens the voucher it now shows.
        holder.itemView.setOnClickListener(VoucherClickListener(item))
    }
}
