/*
 * Shows each CommonBean as a titled card holding its own vertical list of key/value rows. Every
 * bind builds a new CommonMutKeyAdapter for the nested RecyclerView and feeds it the bean's list.
 * Switch toggles from the nested rows are passed up to mCommonImpl. Because mCommonImpl is read
 * only when a toggle happens, setCommonImpl may be called before or after the data is bound.
 */
package com.quabevo.storymer.module.common.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.CommonBean
import com.quabevo.storymer.bean.KeyValueBean
import com.quabevo.storymer.module.common.impl.CommonImpl

class CommonAdapter :
    BaseQuickAdapter<CommonBean, BaseViewHolder>(R.layout.common_item_layout) {
    /**
     * Receives switch events from every nested list, and stays null until setCommonImpl is called.
     */
    var mCommonImpl: CommonImpl? = null

    override fun convert(helper: BaseViewHolder, item: CommonBean) {
        helper.setText(R.id.titleTv, Utils.isEmptySetValue(item?.name))
        val recyclerView = helper.getView<RecyclerView>(cn.xyf.epay.R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Each bind makes a fresh adapter, so no nested adapter carries rows or listeners over
        // from a recycled card.
        val adapter = CommonMutKeyAdapter(ArrayList())
        recyclerView.adapter = adapter
        recyclerView.setPadding(0, 0, 0, ScreenTools.dip2px(context, 20f))
        adapter.setNewData(item?.list)

        // The wrapper looks up mCommonImpl when a switch fires rather than when the row is bound.
        adapter.setCommonImpl(object : CommonImpl {
            override fun onSwitchBtn(item: KeyValueBean?, isChecked: Boolean) {
                mCommonImpl?.onSwitchBtn(item, isChecked)
            }
        })
    }

    fun setCommonImpl(commonImpl: CommonImpl) {
        mCommonImpl = commonImpl
    }
}
