/*
 * Binds payment-way items into list rows with a name, an icon and a selection mark, and hides the
 * divider under the last row. It keeps one item selected: selected(position) clears every flag,
 * sets one and redraws the list, and getSelected returns the first flagged item or null.
 */
package com.quabevo.storymer.module.scanPay.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.bean.PayWayBean
import com.quabevo.storymer.utils.Utils

class ScanPayWayAdapter : BaseQuickAdapter<PayWayBean, BaseViewHolder>(com.quabevo.storymer.R.layout.scan_selected_item_layout) {
    override fun convert(helper: BaseViewHolder, item: PayWayBean) {
        helper.setText(cn.xyf.epay.R.id.nameTv, Utils.isEmptySetValue(item?.name))
        val viewLine = helper.getView<View>(com.quabevo.storymer.R.id.viewLine)
        val icon = helper.getView<ImageView>(cn.xyf.epay.R.id.iconIv)
        val selected = helper.getView<ImageView>(com.quabevo.storymer.R.id.selectIv)
        selected.isSelected = item?.isSelected == true
        item?.run {
            icon.setImageResource(res)
        }
        // Comparing with data.size - 1 hides the line only under the final row; with 3 items,
        // position 2 gets GONE and 0 and 1 get VISIBLE. Both branches are set because recycled
        // rows keep their old visibility.
        if (helper.layoutPosition == data.size - 1) {
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
        }
    }

    fun selected(position: Int) {
        data.forEach {
            it.isSelected = false
        }
        // A position out of range throws after all the flags have already been cleared.
        data[position].isSelected = true
        notifyDataSetChanged()
    }

    fun getSelected(): PayWayBean? {
        data.forEach {
            if (it.isSelected) {
                return it
            }
        }
        return null
    }

}
