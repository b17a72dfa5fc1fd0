/*
 * Two providers render a flat list built from arguments "data": RateMutBean rows take the header
 * provider, all others the content provider. reSetData only reads the arguments, so new data has
 * to be stored there before it is called.
 */
package com.quabevo.storymer.module.mine.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.sun.sbaselib.mvp.BaseMvp

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseFragment
import com.quabevo.storymer.bean.DealRateAdapterBean
import com.quabevo.storymer.bean.DealRateBean
import com.quabevo.storymer.bean.RateMutBean
import com.quabevo.storymer.module.mine.adapter.provide.DealRateContentProvider
import com.quabevo.storymer.module.mine.adapter.provide.RateHeaderProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * One rate page ("T+1" or "T+S") of MyRateFragment (route /sun6/mine/rate/fr): the rate groups
 * of arguments "data", each a header row and then its rates. Pulling refreshes through the parent.
 */
@Suppress("UNCHECKED_CAST")
class DealRateFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {

    /**
     * The providers are cast to BaseItemProvider<Any> so both fit one adapter; the cast is
     * unchecked, hence the file's suppression.
     */
    private val adapter = object : BaseProviderMultiAdapter<Any>() {
        init {
            addItemProvider(RateHeaderProvider() as BaseItemProvider<Any>)
            addItemProvider(DealRateContentProvider() as BaseItemProvider<Any>)
        }

        override fun getItemType(data: List<Any>, position: Int): Int {
            // Provider choice goes by these numbers, so they must equal the providers' itemType;
            // any row that is not a RateMutBean gets 1.
            return if (data[position] is RateMutBean) RateMutBean.RATE_HEADER else 1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.deal_rate_fragment
    }

    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // The cast throws unless this fragment sits inside a MyRateFragment.
            val rate = parentFragment as MyRateFragment
            rate.reGetData(rate.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
        }
        reSetData()
    }

    /** shows the list now in arguments "data" */
    fun reSetData() {
        // Ends a running refresh animation; view is null before creation, and then only the
        // adapter is filled.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        val rows = ArrayList<Any>()
        // Each group gives a header row wrapping that group alone, then one row per list entry:
        // groups A with two entries and B with none give A, a1, a2, B. No arguments or no "data"
        // give an empty list.
        arguments?.getParcelableArrayList<DealRateBean.TType>("data")?.forEach { type ->
            rows.add(RateMutBean().apply { data = listOf(type) })
            type.list?.forEach { rows.add(DealRateAdapterBean().apply { typeContent = it }) }
        }
        adapter.setList(rows)
    }
}
