/*
 * Binds bank card entries to swipeable rows showing name, card type, an account number passed
 * through Utils.replaceBankLast, a circular icon and a check mark on the selected entry. Selection
 * is single-choice: setSingleSelected clears every flag before setting one, and getSelected
 * returns the first flagged entry. Tapping a row's delete view closes the swipe and reports the
 * row position to the listener set through setNoticeNumChangeListener.
 */
package com.quabevo.storymer.module.bjPay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.sun.sbaselib.utils.GlideUtils
import cn.sun.sbaselib.widget.swiprecyclerview.SwipeItemLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.BankListBean
import com.quabevo.storymer.utils.Utils

class BjBankAdapter : BaseQuickAdapter<BankListBean, BaseViewHolder>(R.layout.bj_bank_swip_item) {
    /**
     * Optional; while it is null, a delete tap only closes the swipe and nothing is removed.
     */
    private var mNoticeNumChangeListener: BjBankAdapter.NoticeNumChangeListener? = null

    override fun convert(helper: BaseViewHolder, item: BankListBean) {
        val swipeLayout = helper.getView<SwipeItemLayout>(R.id.swipeLayout)

        helper.setText(cn.xyf.epay.R.id.bankNameTv, item?.bank_account_name)
        helper.setText(cn.xyf.epay.R.id.bankTypeTv, item?.card_type)
        helper.setText(R.id.bankNumTv, Utils.replaceBankLast(item?.show_bank_account))
        val iconIv = helper.getView<ImageView>(cn.xyf.epay.R.id.bankIv)
        val rightIv = helper.getView<ImageView>(R.id.rightIv)
        // Only an exact true shows the mark; false or null hides it with GONE, so a recycled row
        // that last showed a selected entry is reset.
        if (item?.isSelected == true) {
            rightIv.visibility = View.VISIBLE
        } else {
            rightIv.visibility = View.GONE
        }
        GlideUtils.loadImageCircle(context, item?.icon, iconIv)
        val deleteView = helper.getView<TextView>(R.id.deleteTv)
        deleteView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                swipeLayout.close()
                if (mNoticeNumChangeListener != null) {
                    // layoutPosition is read when the tap happens, not when the row was bound, so
                    // it matches the row's current place after earlier removals.
                    mNoticeNumChangeListener?.delete(helper.layoutPosition)
                }
            }
        })

    }

    /**
     * position must be a valid index into data, or the lookup throws after every flag has already
     * been cleared; the whole list is redrawn so the old check mark goes away.
     */
    fun setSingleSelected(position: Int) {
        for (bean in data) {
            bean.isSelected=false
        }
        data[position].isSelected=true
        notifyDataSetChanged()
    }

    /**
     * Returns null when no entry is flagged, for example before any setSingleSelected call.
     */
    fun getSelected(): BankListBean?{
        var bean: BankListBean? = null
        for (bean1 in data) {
            if (bean1.isSelected==true){
                bean=bean1
                break
            }
        }
        return bean
    }

    fun setNoticeNumChangeListener(mNoticeNumChangeListener: NoticeNumChangeListener?) {
        this.mNoticeNumChangeListener = mNoticeNumChangeListener
    }

    interface NoticeNumChangeListener{
        fun delete(position: Int)
    }

}
