/*
 * Fills msg_item_layout from a MsgSystemBean with title, time and content only; msgValueTv is
 * never set here, so it keeps whatever the layout gives it.
 */
package com.quabevo.storymer.module.mineMsg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.MsgSystemBean
import com.quabevo.storymer.utils.Utils

/**
 * Rows of the 系统消息 list.
 */
class MsgSystemAdapter : BaseQuickAdapter<MsgSystemBean, BaseViewHolder>(R.layout.msg_item_layout) {
    override fun convert(helper: BaseViewHolder, item: MsgSystemBean) {
        helper.setText(R.id.msgTitleTv, Utils.isEmptySetValue(item.title))
        helper.setText(R.id.msgTimeTv, Utils.isEmptySetValue(item.create_time))
        helper.setText(R.id.msgContentTv, Utils.isEmptySetValue(item.content))
    }
}
