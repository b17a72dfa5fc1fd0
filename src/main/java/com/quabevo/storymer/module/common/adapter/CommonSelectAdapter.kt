/*
 * A list of selectable rows, each showing its title, or its name when the title is empty, next to
 * an icon whose selected state follows isSelect. It supports single-select and multi-select, where
 * a row with id "0" acts as "select all". Selection lives in the beans themselves, so getSelect
 * and getSelectStr read whatever the last toggles left.
 */
package com.quabevo.storymer.module.common.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.KeyValueBean
import com.quabevo.storymer.utils.Utils

class CommonSelectAdapter : BaseQuickAdapter<KeyValueBean, BaseViewHolder>(R.layout.common_select_layout) {
    override fun convert(helper: BaseViewHolder, item: KeyValueBean) {
        if (item?.title.isNullOrEmpty()) {
            helper.setText(cn.xyf.epay.R.id.nameTv, Utils.isEmptySetValue(item?.name))
        } else {
            helper.setText(cn.xyf.epay.R.id.nameTv, Utils.isEmptySetValue(item?.title))
        }

        helper.getView<ImageView>(cn.xyf.epay.R.id.iconIv).isSelected = item != null && item.isSelect
    }

    /**
     * All rows are cleared first, so the tapped row always ends up selected. If it was already
     * selected, it is cleared to false and then toggled back to true.
     */
    fun setSingleSelect(pos: Int) {
        val item = getItem(pos)
        data.forEach { it.isSelect = false }
        notifyDataSetChanged()
        item?.apply { isSelect = !isSelect }
        notifyItemChanged(pos)
    }

    fun setSelect(pos: Int) {
        val item = getItem(pos)
        // The "0" row sets every row to its new state. Any other row toggles itself, then the "0"
        // row is updated: with rows 0, a and b where a is selected, tapping b selects "0" too.
        if (item?.id == "0") {
            item.isSelect = !item.isSelect
            isSelectAll(item.isSelect)
        } else {
            item?.apply { isSelect = !isSelect }
            cancelAll(isCanSelectAll())
        }
        notifyDataSetChanged()
    }

    private fun isCanSelectAll(): Boolean {
        var isCanSelectAll = true
        // Returns true when every row other than "0" is selected, and also when there are no such
        // rows.
        data.forEach { if (it.id != "0" && !it.isSelect) isCanSelectAll = false }
        return isCanSelectAll
    }

    fun cancelAll(isSelect: Boolean) {
        data.forEach { if (it.id == "0") it.isSelect = isSelect }
    }

    fun isSelectAll(isSelect: Boolean) = data.forEach { it.isSelect = isSelect }

    fun getSelect(): List<KeyValueBean> {
        val arrayList = ArrayList<KeyValueBean>()
        data.forEach { if (it.isSelect) arrayList.add(it) }
        return arrayList
    }

    fun getSelectStr(): String {
        if (data.isNullOrEmpty()) return ""
        val stringBuffer = StringBuffer()
        // If "0" is selected, only its title is returned. Otherwise the selected titles are joined
        // with commas, for example "A,B", and the trailing comma is removed.
        data.forEach { if (it.isSelect && it.id == "0") stringBuffer.append(it.title).append(",") }
        var str = stringBuffer.toString()
        if (str.isNotEmpty()) {
            str = str.substring(0, str.length - 1)
        } else {
            data.forEach { if (it.isSelect) stringBuffer.append(it.title).append(",") }
            str = stringBuffer.toString()
            if (str.isNotEmpty()) str = str.substring(0, str.length - 1)
        }
        return str
    }

}
