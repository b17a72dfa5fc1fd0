/*
 * Binds each row of the deal list, filling the same four text views in one of two ways chosen by
 * type. Type 1 shows a transaction's type, time, amount and status, plus a status label shown only
 * for repeat-sign rows. Any other type shows a terminal's serial, a fixed activation label, the
 * amount and the count. Every value passes through Utils.isEmptySetValue before display.
 */
package com.quabevo.storymer.module.homeDeal.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.HomeDealJyBean
import com.quabevo.storymer.utils.Utils

class JyAdapter : BaseQuickAdapter<HomeDealJyBean.ListBean, BaseViewHolder>(R.layout.deal_item_layout) {
    /**
     * Read on every bind, so rows already on screen keep their old layout until they are bound
     * again.
     */
    var type: Int = 1
    override fun convert(helper: BaseViewHolder, item: HomeDealJyBean.ListBean) {
        if (type == 1) {
            helper.setText(R.id.leftTv, Utils.isEmptySetValue(item?.transaction_type))
                .setText(R.id.timeTv, Utils.isEmptySetValue(item?.create_time))
                .setText(R.id.rightTv, Utils.isEmptySetValue(item?.transaction_money))
                .setText(R.id.typeTv, Utils.isEmptySetValue(item?.transaction_status))
            val tv =helper.getView<TextView>(R.id.statusTv);

            // Only the exact string "1" shows the label; since row views are reused, the else
            // branch must hide it again or a recycled row would keep an earlier row's label.
            if (item?.is_repeat_sign=="1"){
                tv.visibility=View.VISIBLE;
                tv.text=Utils.isEmptySetValue(item?.repeat_sign_text)

            } else{
                tv.visibility=View.GONE;
            }
        } else {
            helper.setText(R.id.leftTv, Utils.isEmptySetValue(item?.terminal_sn))
            if (item?.is_activate == "1") {
                helper.setText(R.id.timeTv, Utils.isEmptySetValue("已激活"))
            } else {
                helper.setText(R.id.timeTv, Utils.isEmptySetValue("未激活"))
            }
            helper.setText(R.id.rightTv, Utils.isEmptySetValue(item?.transaction_money))
                .setText(R.id.typeTv, Utils.isEmptySetValue(item?.transaction_num))
        }
    }
}
