/*
 * Binds each VoucherBean into one row of voucher_item_record_layout. The row shows type name,
 * creation time, deducted amount, remaining balance and transaction number. The order-number
 * TextView and its text go to CopyUtils.copyOrderNum. A divider line follows every row except the
 * last one.
 */
package com.quabevo.storymer.module.mineVoucher.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.VoucherBean
import com.quabevo.storymer.utils.CopyUtils
import com.quabevo.storymer.utils.Utils

class VoucherRecordAdapter : BaseQuickAdapter<VoucherBean,
        BaseViewHolder>(R.layout.voucher_item_record_layout) {
    override fun convert(helper: BaseViewHolder, item: VoucherBean) {
        helper.setText(R.id.rsNameTv, Utils.isEmptySetValue(item?.type_name))
        helper.setText(R.id.rsSnTv, Utils.isEmptySetValue(item?.create_time))
        helper.setText(R.id.rsMoneyTv, Utils.isEmptySetValue(item?.deduction_money))
        // The remaining balance gets a fixed "余额:" (balance) label in front.
        helper.setText(R.id.rsRightTv, "余额:" + Utils.isEmptySetValue(item?.remain_money))
        val rsAwardTv = helper.getView<TextView>(R.id.rsAwardTv)
        // The order number gets a "订单号:" (order number) label. The unlabeled number is what goes
        // to CopyUtils below.
        rsAwardTv.text = "订单号:" + Utils.isEmptySetValue(item?.transaction_number)
        CopyUtils.copyOrderNum(context, Utils.isEmptySetValue(item?.transaction_number), rsAwardTv)
        val viewLine = helper.getView<View>(R.id.viewLine)
        // layoutPosition equals data.size - 1 only for the final row, for example position 4 of 5
        // items. There the divider is hidden. Setting VISIBLE otherwise is needed because recycled
        // views may come back with it hidden.
        if (helper.layoutPosition == data.size - 1)
            viewLine.visibility = View.GONE
        else
            viewLine.visibility = View.VISIBLE
    }
}
