/*
 * Binds each CashRecordBean to one row of cash_record_item_layout, filling the amount, time and
 * card labels and a status text whose color is picked from the status code.
 */
package com.quabevo.storymer.module.cash.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.CashRecordBean
import com.quabevo.storymer.utils.Utils

class CashAdapter : BaseQuickAdapter<CashRecordBean, BaseViewHolder>(R.layout.cash_record_item_layout, null) {
    override fun convert(helper: BaseViewHolder, item: CashRecordBean) {
        // Each label is a fixed caption followed by the field after it passes through
        // Utils.isEmptySetValue.
        helper.setText(R.id.leftTv, "提现金额:${Utils.isEmptySetValue(item?.settlement_total_money)}")
        helper.setText(R.id.timeTv, "提现时间:${Utils.isEmptySetValue(item?.create_time)}")
        helper.setText(R.id.cardTv, "结算卡:${Utils.isEmptySetValue(item?.settlement_card)}")
        val statusTv = helper.getView<TextView>(R.id.statusTv)
        statusTv.text = Utils.isEmptySetValue(item?.status_show)
        // Codes "0" and "1" share one color, while "2" and "3" each get their own; any other code,
        // or null, sets no color, so a recycled row keeps the color of the record it showed
        // before.
        when (item?.status) {
            "0", "1" -> statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
            "2" -> statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_18B068))
            "3" -> statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_40B954))
        }
    }
}
