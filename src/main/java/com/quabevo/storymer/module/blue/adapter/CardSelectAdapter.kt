/*
 * Lists settlement cards with account, bank name and a selection icon driven by isSelect, and
 * offers two toggles over the flags held in data. getSelect collects the flagged cards in list
 * order.
 */
package com.quabevo.storymer.module.blue.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.BindSnBankList
import com.quabevo.storymer.utils.Utils

class CardSelectAdapter : BaseQuickAdapter<BindSnBankList, BaseViewHolder>(R.layout.dialog_net_select_card_item_layout) {

    override fun convert(helper: BaseViewHolder, item: BindSnBankList) {
        // Rows are numbered from 1, so position 0 reads 结算卡1:.
        helper.setText(R.id.nameTv, "结算卡" + (helper.layoutPosition + 1) + ":")
                .setText(R.id.cardTv, Utils.isEmptySetValue(item?.bankAccount))
                .setText(R.id.cardNameTv, Utils.isEmptySetValue(item?.bankName))
        val view = helper.getView<ImageView>(R.id.iconIv)
        view.isSelected = item?.isSelect == true
    }

    fun setSingleSelect(pos: Int) {
        val item = getItem(pos)
        //涉及到复选框的数据的同步
        for (bean in data) {
            bean.isSelect = false
        }
        notifyDataSetChanged()

        if (item != null) {
            // All flags were just cleared, so this toggle always leaves the tapped card selected.
            item.isSelect = !item.isSelect
        }

        notifyItemChanged(pos)
    }

    fun setSelect(pos: Int) {
        // If every card is selected, the flags stay set and only the tapped one is turned off
        // (three selected, tap 1, cards 0 and 2 remain). Otherwise all flags are cleared and the
        // tapped card becomes selected.
        cancelAll(isCanSelectAll())


        val item = getItem(pos)
        if (item != null) {
            item.isSelect = !item.isSelect
        }
        notifyDataSetChanged()
    }

    private fun isCanSelectAll(): Boolean {
        for (bean in data) {
            if (!bean.isSelect) {
                return false
            }
        }
        return true
    }

    /**
     * Neither cancelAll nor isSelectAll redraws, so the caller must notify.
     */
    fun cancelAll(isSelect: Boolean) {
        for (bean in data) {
            bean.isSelect = isSelect
        }
    }

    fun isSelectAll(isSelect: Boolean) {
        for (bean in data) {
            bean.isSelect = isSelect
        }
    }

    fun getSelect(): List<BindSnBankList> {
        val list: MutableList<BindSnBankList> = ArrayList()
        for (bean in data) {
            if (bean.isSelect) {
                list.add(bean)
            }
        }
        return list
    }
}
