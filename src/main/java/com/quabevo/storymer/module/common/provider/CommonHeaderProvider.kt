/*
 * Binds a section's header row. The bean's name becomes the title, and its desc shows below the
 * title only when it is non-empty.
 */
package com.quabevo.storymer.module.common.provider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.CommonBean
import com.quabevo.storymer.utils.TextUtils
import com.quabevo.storymer.utils.Utils

class CommonHeaderProvider : BaseItemProvider<CommonBean>() {

    override val itemViewType: Int = CommonBean.COMMON_HEADER

    override val layoutId: Int = R.layout.common_header_item_layout

    override fun convert(helper: BaseViewHolder, data: CommonBean) {

        helper.setText(R.id.titleTv, Utils.isEmptySetValue(data?.name))

        val descTv: TextView = helper.getView(cn.xyf.epay.R.id.descTv)
        // An empty desc sets GONE so the line takes no space. The else branch restores VISIBLE
        // because a recycled holder may still be hidden from an earlier row.
        if (TextUtils.isEmpty(data?.desc)) {
            descTv.visibility = View.GONE
        } else {
            descTv.visibility = View.VISIBLE
            descTv.text = Utils.isEmptySetValue(data?.desc)

        }
    }
}
