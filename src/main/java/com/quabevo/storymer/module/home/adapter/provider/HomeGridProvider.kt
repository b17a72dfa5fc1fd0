/*
 * Binds the home function row as a four-column vertical grid inside a nested RecyclerView. The
 * item's icon list is checked with Utils.checkListNotNull. When the check fails, the grid falls
 * back to homeGridBeans shown through HomeGridAdapter, with no click handling. Otherwise it shows
 * the icons through HomeGridNewAdapter and forwards item clicks to a GridListener registered with
 * setGridListener.
 */
package com.quabevo.storymer.module.home.adapter.provider

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.bean.HomeMutilBean
import com.quabevo.storymer.module.home.adapter.HomeGridAdapter
import com.quabevo.storymer.module.home.adapter.HomeGridNewAdapter
import com.quabevo.storymer.module.home.impl.GridListener
import com.quabevo.storymer.utils.Utils

class HomeGridProvider : BaseItemProvider<HomeMutilBean>() {

    /**
     * Listener kept by the provider and read at click time, so it can be set before or after rows
     * are bound.
     */
    private var mGridListener: GridListener? = null

    override val itemViewType: Int = HomeMutilBean.HOME_FUNCTION

    override val layoutId: Int = R.layout.home_recycleview_layout

    override fun convert(helper: BaseViewHolder, data: HomeMutilBean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.homeGridRecy)
        // A new layout manager and adapter are created on every bind, replacing whatever the
        // recycled view held.
        val manager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = manager
        if (!Utils.checkListNotNull(data?.icon)) {
            val adapter = HomeGridAdapter()
            recyclerView.adapter = adapter
            adapter.setNewData(data?.homeGridBeans)
        } else {
            val adapter = HomeGridNewAdapter()
            recyclerView.adapter = adapter
            adapter.setNewData(data?.icon)
            // Clicks are forwarded only while a listener is set and the adapter returns a non-null
            // item for that position. Otherwise they are dropped.
            adapter.setOnItemClickListener { _, _, position ->
                if (mGridListener != null) {
                    adapter.getItem(position)?.let {
                        if (mGridListener != null) {
                            mGridListener!!.onItemListener(position, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the listener that receives the position and item for icon-grid clicks. It replaces
     * any earlier one.
     */
    fun setGridListener(gridListener: GridListener) {
        this.mGridListener = gridListener
    }
}
