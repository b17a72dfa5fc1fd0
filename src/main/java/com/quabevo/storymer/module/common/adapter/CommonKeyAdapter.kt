/*
 * Binds one key/value row. It sets the key, the description and the value text, picks colours from
 * the bean or from app defaults, and shows a right arrow when the row asks for one. When the row
 * has its own listener, tapping the value runs it. Otherwise the value view is handed to
 * CopyUtils. Every visual setting has an else branch, so a recycled view never keeps the look of
 * the previous row.
 */
package com.quabevo.storymer.module.common.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.KeyValueBean
import com.quabevo.storymer.utils.CopyUtils
import com.quabevo.storymer.utils.TextUtils
import com.quabevo.storymer.utils.Utils

class CommonKeyAdapter : BaseQuickAdapter<KeyValueBean, BaseViewHolder>(R.layout.common_key_item_layout) {
    override fun convert(helper: BaseViewHolder, item: KeyValueBean) {
        helper.setText(cn.xyf.epay.R.id.nameTv, Utils.isEmptySetValue(item?.key))
        helper.setText(cn.xyf.epay.R.id.descTv, Utils.isEmptySetValue(item?.data))

        val keyTv = helper.getView<TextView>(cn.xyf.epay.R.id.nameTv)
        val valueTv = helper.getView<TextView>(R.id.valueTv)
        valueTv.text = Utils.isEmptySetValue(item?.value)

        // k_colour and v_colour must be strings that Color.parseColor accepts, such as "#FF0000".
        // Any other non-empty value makes parseColor throw IllegalArgumentException.
        if (TextUtils.isEmpty(item?.k_colour)) {
            keyTv.setTextColor(ContextCompat.getColor(context, R.color.color_787878))
        } else {
            keyTv.setTextColor(Color.parseColor(item?.k_colour))
        }
        if (TextUtils.isEmpty(item?.v_colour)) {
            valueTv.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
        } else {
            valueTv.setTextColor(Color.parseColor(item?.v_colour))
        }
        // Clearing the drawable in the else branch stops a recycled view from showing the arrow of
        // an earlier row.
        if (item != null && item.isHasRaw) {
            valueTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0)
        } else {
            valueTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        if (item?.mOnclickListener != null) {
            valueTv.setOnClickListener { item.mOnclickListener?.onClick() }
            // A long press runs the same action as a tap, and returning true consumes the event.
            valueTv.setOnLongClickListener {
                item.mOnclickListener?.onClick()
                true
            }
        } else {
            CopyUtils.copyOrderNum(context, Utils.isEmptySetValue(item?.value), valueTv)
        }
    }
}
