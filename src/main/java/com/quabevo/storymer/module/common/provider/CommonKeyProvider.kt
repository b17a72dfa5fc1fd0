/*
 * Binds one key-value row from a KeyValueBean: the key, data and value texts, per-row text
 * colours, the value's size, an optional trailing arrow and the value's touch handling. Each
 * visual property is set on both branches of its check, so a recycled holder carries nothing over
 * from the row it showed before. Taps and long presses on the value go to the bean's
 * mOnclickListener when it has one. Otherwise the value text and its view are handed to
 * CopyUtils.copyOrderNum.
 */
package com.quabevo.storymer.module.common.provider

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.xyf.epay.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.bean.CommonBean
import com.quabevo.storymer.bean.KeyValueBean
import com.quabevo.storymer.utils.CopyUtils
import com.quabevo.storymer.utils.TextUtils
import com.quabevo.storymer.utils.Utils

class CommonKeyProvider : BaseItemProvider<KeyValueBean>() {

    override val itemViewType: Int = CommonBean.COMMON_DEFAULT

    override val layoutId: Int = com.quabevo.storymer.R.layout.common_key_item_layout

    override fun convert(helper: BaseViewHolder, item: KeyValueBean) {

        helper.setText(R.id.nameTv, Utils.isEmptySetValue(item?.key))
        helper.setText(R.id.descTv, Utils.isEmptySetValue(item?.data))

        val nameTv: TextView = helper.getView(R.id.nameTv)
        val valueTv: TextView = helper.getView(com.quabevo.storymer.R.id.valueTv)

        valueTv.text = Utils.isEmptySetValue(item?.value)

        //判断字体颜色
        if (TextUtils.isEmpty(item?.k_colour)) {
            nameTv.setTextColor(ContextCompat.getColor(context, com.quabevo.storymer.R.color.color_787878))
        } else {
            // A non-empty k_colour or v_colour goes to Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse.
            nameTv.setTextColor(Color.parseColor(item?.k_colour))
        }
        if (TextUtils.isEmpty(item?.v_colour)) {
            valueTv.setTextColor(ContextCompat.getColor(context, com.quabevo.storymer.R.color.color_212121))
        } else {
            valueTv.setTextColor(Color.parseColor(item?.v_colour))
        }

        //控制字体大小
        if (item?.v_size != 0) {
            // A nonzero v_size becomes the value's size in sp, because the TextView textSize
            // setter takes sp. For example, 18 gives 18sp.
            val size = Utils.isEmptySetInt(item?.v_size.toString())
            valueTv.textSize = size.toFloat()
        } else {
            // The layout's size, so a recycled holder loses a previous row's size.
            valueTv.textSize = 14f
        }

        if (item != null && item.isHasRaw) {
            valueTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.quabevo.storymer.R.drawable.ic_right, 0)
        } else {
            // The arrow is cleared explicitly so a recycled holder loses an arrow shown by an
            // earlier row.
            valueTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // With a listener, tap and long press are forwarded to it. Returning true consumes the long
        // press, so no tap follows it.
        if (item?.mOnclickListener != null) {
            valueTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    item.mOnclickListener.onClick()
                }

            })
            valueTv.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    item.mOnclickListener.onLongClick()
                    return true
                }

            })
        } else {
            CopyUtils.copyOrderNum(context, Utils.isEmptySetValue(item?.value), valueTv)
        }
    }
}
