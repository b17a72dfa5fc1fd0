/*
 * Binds each KeyValueBean row of the agreement list. It shows the key as the row name and hides
 * the divider under the last row only.
 */
package com.quabevo.storymer.module.agreen.adapter

import android.view.View

import cn.sun.sbaselib.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.KeyValueBean

/**
 * 协议列表
 */
class AgreeAdapter : BaseQuickAdapter<KeyValueBean, BaseViewHolder>(R.layout.agreen_item_layout) {

    override fun convert(helper: BaseViewHolder, item: KeyValueBean) {
        helper.setText(cn.xyf.epay.R.id.nameTv, Utils.isEmptySetValue(item?.key))
        val lineV = helper.getView<View>(R.id.viewLine)
        // layoutPosition counts from 0, so with four rows only position 3 hides its line. Every
        // other row is set back to visible because view holders are reused.
        if (helper.layoutPosition == data.size - 1) {
            lineV.visibility = View.GONE
        } else {
            lineV.visibility = View.VISIBLE
        }
    }


}
