/*
 * Lists BlueBean names with an icon whose selected state mirrors isSelected. selected() clears
 * every flag, flags the row at position and redraws all rows, and getSelected() returns the first
 * flagged item or null.
 */
package com.quabevo.storymer.module.blue.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.mpos.bean.BlueBean
import com.quabevo.storymer.utils.Utils

class BlueDeviceAdapter : BaseQuickAdapter<BlueBean, BaseViewHolder>(R.layout.blue_device_list_item_layout) {

    override fun convert(helper: BaseViewHolder, item: BlueBean?) {
        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item?.name))
        val view = helper.getView<ImageView>(R.id.iconIv)
        view.isSelected = item?.isSelected == true
    }

    fun selected(position: Int) {
        data.forEach {
            it.isSelected = false
        }
        // An out-of-range position throws here, after every flag has already been cleared.
        data[position].isSelected = true

        notifyDataSetChanged()
    }

    fun getSelected(): BlueBean? {
        data.forEach {
            if (it.isSelected) {
                return it
            }
        }
        return null
    }
}
