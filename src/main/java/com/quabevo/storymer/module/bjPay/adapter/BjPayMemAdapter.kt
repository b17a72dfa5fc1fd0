/*
 * Shows member payment entries with product name, merchant name and bank account, each passed
 * through Utils.isEmptySetValue before display, plus a check mark on the selected entry, using the
 * same single-choice selection as the bank adapter.
 */
package com.quabevo.storymer.module.bjPay.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.BjPayBean
import com.quabevo.storymer.utils.Utils

class BjPayMemAdapter : BaseQuickAdapter<BjPayBean, BaseViewHolder>(R.layout.bj_pay_mem_list_item) {
    override fun convert(helper: BaseViewHolder, item: BjPayBean) {
        val rightIv: ImageView = helper.getView<ImageView>(R.id.rightIv)
        // Only an exact true shows the mark; anything else hides it, resetting recycled rows.
        if (item?.isSelected == true) {
            rightIv.visibility = View.VISIBLE
        } else {
            rightIv.visibility = View.GONE
        }

        item?.apply {
            helper.setText(R.id.memberValueTv, Utils.isEmptySetValue(item.product_name))
            helper.setText(R.id.typeValueTv, Utils.isEmptySetValue(item.merchant_name))
            helper.setText(R.id.snTv, Utils.isEmptySetValue(item.bank_account))
        }
    }

    /**
     * Clears every flag, then sets the one at position, which must be a valid index; the full list
     * is redrawn.
     */
    fun setSingleSelected(position: Int) {
        for (bean in data) {
            bean.isSelected=false
        }
        data[position].isSelected=true
        notifyDataSetChanged()
    }

    fun getSelected(): BjPayBean?{
        var bean: BjPayBean? = null
        for (bean1 in data) {
            if (bean1.isSelected==true){
                bean=bean1
                break
            }
        }
        return bean
    }
}
