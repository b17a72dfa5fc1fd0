/*
 * Fills msg_item_layout from a MsgJfBean: title, time and content as in the other message rows,
 * each through Utils.isEmptySetValue.
 */
package com.quabevo.storymer.module.mineMsg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.MsgJfBean
import com.quabevo.storymer.utils.Utils

/**
 * Rows of the 积分消息 list.
 */
class MsgJfAdapter : BaseQuickAdapter<MsgJfBean, BaseViewHolder>(R.layout.msg_item_layout) {
    override fun convert(helper: BaseViewHolder, item: MsgJfBean) {
        helper.setText(R.id.msgTitleTv, Utils.isEmptySetValue(item.title))
        helper.setText(R.id.msgTimeTv, Utils.isEmptySetValue(item.create_time))
        helper.setText(R.id.msgContentTv, Utils.isEmptySetValue(item.content))
        // The score goes to msgValueTv, which the system message rows never set.
        helper.setText(R.id.msgValueTv, Utils.isEmptySetValue(item.score))
    }
}
