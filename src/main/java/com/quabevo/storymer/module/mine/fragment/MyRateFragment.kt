/*
 * Shows a merchant's deal rates for one product on two pages, T+1 and T+S, in a ViewPager kept in
 * step with a CommonTabLayout. initViews reads the merchant and terminal ids for productId, then
 * asks RatePresenter for rates, or shows a placeholder page when no terminal is bound.
 * onRefreshSuccess builds the two DealRateFragment pages once and later only pushes new lists into
 * them. A terminal list loaded through getTerminalList fills a drop-down under changeTv. Picking
 * an entry replaces merchant_id and terminal_id and requests rates again.
 */
package com.quabevo.storymer.module.mine.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.sun.sbaselib.base.BaseDialog
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.LogUtils
import cn.sun.sbaselib.widget.pop.CommonPopupWindow
import cn.sun.sbaselib.widget.tablayout.CommonTabLayout
import cn.sun.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.sun.sbaselib.widget.tablayout.listener.OnTabSelectListener

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseFragment
import com.quabevo.storymer.bean.DealRateBean
import com.quabevo.storymer.bean.KeyValueBean
import com.quabevo.storymer.bean.TabEntity
import com.quabevo.storymer.bean.TerminalSnBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.common.adapter.CommonSelectAdapter
import com.quabevo.storymer.module.home.adapter.SimpleFragmentPagerAdapter
import com.quabevo.storymer.module.mine.mvp.RateContacts
import com.quabevo.storymer.module.mine.mvp.RatePresenter
import com.quabevo.storymer.staticManager.LoadingPageUtils
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.widget.dialog.ComDialog

import java.util.ArrayList
import java.util.HashMap

/**
 * RatePresenter answers through the RateContacts.IView callbacks below: onRefreshSuccess or
 * onRefreshFail for rates, and onSuccessSnList or onFailSnList for terminals.
 */
class MyRateFragment : SunBaseFragment<RatePresenter>(), RateContacts.IView {

    /**
     * Page fed with the t0 list, placed second (index 1, tab T+S); kept so later refreshes can
     * update it in place.
     */
    private var teamMemFrDealRate: DealRateFragment? = null
    /**
     * Page fed with the t1 list, placed first (index 0, tab T+1).
     */
    private var teamMemFrDealRate1: DealRateFragment? = null
    private val mTitleList = ArrayList<String>()
    private val mFragmentDatas = ArrayList<Fragment>()
    // The getter is renamed because getData() is already the loading method
    @get:JvmName("getRateData")
    var data: DealRateBean? = null
    /**
     * Page that onRefreshSuccess selects after every rate response; only reGetData changes it.
     */
    var currentPos = 0
    /**
     * Filled from the route's "id" extra by ARouter.inject in initViews; keeps "3" when the route
     * supplies none.
     */
    @Autowired(name = "id")
    @JvmField
    var productId = "3"
    /**
     * Together with merchant_id, sent by request(); both start from UserInfoManager and change
     * when a terminal is picked in the popup.
     */
    var terminal_id = ""
    var merchant_id = ""

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        // Must run before the ids are read, because it can replace productId.
        ARouter.getInstance().inject(this)

        merchant_id = Utils.isEmptySetValue(UserInfoManager.getMerchantId(productId))
        terminal_id = UserInfoManager.getTerminalId(productId)

        //底部导航栏切换事件
        requireView().findViewById<CommonTabLayout>(R.id.xTabLayout)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Tab and pager listeners each set the other's position, so a tap and a swipe
                    // end on the same index.
                    requireView().findViewById<ViewPager>(R.id.viewPager).currentItem =
                        position
                }

                override fun onTabReselect(position: Int) {

                }
            })

        //ViewPager页码变化，底部导航栏位置变化
        requireView().findViewById<ViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    requireView().findViewById<CommonTabLayout>(R.id.xTabLayout)
                        .currentTab = position
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

        // Only a bound terminal triggers a rate request; otherwise LoadingPageUtils shows its page
        // and no presenter call is made.
        if (UserInfoManager.isBindTerminal(productId)) {
            showLoading()
            getData()
        } else {
            LoadingPageUtils.loadPage(mContext, mLoadPage, productId)
        }
        // hasQy only controls the header and switch button, while isQy(productId) below decides
        // whether terminals are prefetched.
        if (UserInfoManager.hasQy()) {
            requireView().findViewById<View>(R.id.headerView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.changeTv)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        showActivityType(true)
                    }
                })
        } else {
            requireView().findViewById<View>(R.id.headerView).visibility = View.GONE
        }

        val qy = UserInfoManager.isQy(productId)
        if (qy) {
            // Prefetch with false fills popList and the changeTv title without opening the popup.
            getTerminalList(false)
        }
    }

    var popupWindow: CommonPopupWindow? = null

    var popAdater: CommonSelectAdapter? = null

    private fun showActivityType(isOnclick: Boolean) {

        // The first click with no terminals loaded only fetches the list. onSuccessSnList calls
        // back here with isOnclick false to open the popup, so an empty list is not fetched again.
        if (isOnclick && popList.size <= 0) {
            getTerminalList(isOnclick)
            return
        }
        // A second tap while the drop-down is open does nothing.
        if (popupWindow != null && popupWindow!!.isShowing()) {
            return
        }
        // The popup and popAdater are created once; later calls reuse them and only show the popup
        // again.
        if (popupWindow == null) {
            popupWindow = CommonPopupWindow.Builder(mContext)
                .setView(R.layout.common_pop_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.pop_add)
                .setViewOnclickListener(object : CommonPopupWindow.ViewInterface {
                    override fun getChildView(view: View, layoutResId: Int) {
                        val popRecyclerView: RecyclerView = view.findViewById(R.id.popRecyclerView)

                        popAdater = CommonSelectAdapter()
                        popRecyclerView.setAdapter(popAdater)
                        val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                        popRecyclerView.layoutManager = layoutManager
                        // The adapter gets popList as it stands when the popup is first built.
                        popAdater?.setNewData(popList)
                        popAdater?.setOnItemClickListener(OnItemClickListener { _, _, position ->
                            popAdater?.setSingleSelect(position)
                            // Guards against a missing adapter or data list; with no item the ids
                            // stay as they were, yet rates are still requested.
                            val item = if (popAdater == null || popAdater!!.data == null) null else popAdater!!.data.get(position)
                            if (item != null) {
                                val titleTV = requireView().findViewById<TextView>(R.id.changeTv)
                                titleTV.text = Utils.isEmptySetValue(item.title)
                                // A selection switches merchant_id and terminal_id, which request() sends next.
                                merchant_id = item.merchant_id
                                terminal_id = item.id
                            }
                            // Rates are reloaded with the newly picked ids, then the drop-down is
                            // closed.
                            getData()
                            Utils.dismiss(popupWindow)
                        })
                    }
                })
                .setOutsideTouchable(true)
                .setBackGroundLevel(1.0f)
                .builder()
        }
        if (popupWindow != null) {
            popupWindow!!.showAsDropDown(requireView().findViewById(R.id.changeTv))
        }
    }

    /**
     * Terminal entries for the drop-down; rebuilt by onSuccessSnList, and its size decides whether
     * a tap fetches first.
     */
    var popList = ArrayList<KeyValueBean>()

    // 获取终端列表
    fun getTerminalList(isOnclick: Boolean) {
        // Uses the stored merchant for productId, not the merchant_id field, so the list does not
        // depend on the last pick.
        val params = HashMap<String, String>()
        params["merchant_id"] = Utils.isEmptySetValue(UserInfoManager.getMerchantId(productId))
        params["merchant_number"] = Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))

        // isOnclick goes to the presenter; onSuccessSnList acts on the flag it gets back.
        mPresenter?.getBindInfo(params, isOnclick)
    }

    override fun getData() {
        super.getData()
        request()
    }

    /**
     * Empty values are passed through Utils.isEmptySetValue before sending.
     */
    private fun request() {
        val params = HashMap<String, String>()
        params["product_id"] = Utils.isEmptySetValue(productId)
        params["merchant_id"] = Utils.isEmptySetValue(merchant_id)
        params["terminal_id"] = Utils.isEmptySetValue(terminal_id)

        mPresenter?.getRate(params)
    }

    /**
     * Stores the page to return to, then reloads without showing the loading view.
     */
    fun reGetData(currentPos: Int) {
        this.currentPos = currentPos
        request()
    }

    override fun onSuccessSnList(entity: BaseResponse<List<TerminalSnBean>>, isOnclick: Boolean) {
        // The list is rebuilt from scratch on every response, so entries from an earlier fetch do
        // not remain.
        popList!!.clear()
        for (snBean in entity.data!!) {
            val bean = KeyValueBean()
            bean.id = snBean.id
            // The entry matching the current terminal is preselected. With terminal_id "12" and
            // ids "11", "12", the second entry is marked and changeTv shows its terminal_sn.
            if (bean.id == terminal_id) {
                bean.isSelect = true
                val titleTV = requireView().findViewById<TextView>(R.id.changeTv)
                titleTV.text = Utils.isEmptySetValue(snBean.terminal_sn)
            }
            bean.merchant_id = snBean.merchant_id
            bean.title = snBean.terminal_sn
            popList?.add(bean)
        }
        // Only a tap-driven fetch opens the popup; the isOnclick false call cannot loop back into
        // another fetch.
        if (isOnclick) {
            showActivityType(false)
        }
        dismissDialog()
    }

    override fun onFailSnList(entity: BaseResponse<List<TerminalSnBean>>) {
        dismissDialog()
    }

    override fun onRefreshSuccess(entity: BaseResponse<DealRateBean>) {
        dismissDialog()
        showCompleted()
        // A null data field leaves the pages untouched; loading and dialog state are cleared
        // either way.
        data = entity.data
        if (data != null) {
            val t0: List<DealRateBean.TType> = data!!.t0
            val t1: List<DealRateBean.TType> = data!!.t1
            // checkListNotNull on mFragmentDatas gates the one-time setup of pages, titles and
            // tabs; later responses take the else branch.
            if (!cn.sun.sbaselib.utils.Utils.checkListNotNull(mFragmentDatas)) {
                teamMemFrDealRate = RouterUtils.getInstance().getTeamMemFrDealRate(t0, 0)
                teamMemFrDealRate1 = RouterUtils.getInstance().getTeamMemFrDealRate(t1, 1)
                LogUtils.i("teamMemFrDealRate", teamMemFrDealRate.hashCode())
                LogUtils.i("teamMemFrDealRate1", teamMemFrDealRate1.hashCode())
                // Order here sets the page indexes: t1 is page 0 and t0 is page 1, matching titles
                // and tab entries added below.
                mFragmentDatas.add(teamMemFrDealRate1!!)
                mFragmentDatas.add(teamMemFrDealRate!!)
                mTitleList.add("T+1")
                mTitleList.add("T+S")
                // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the
                // other stays started.
                val adapter = SimpleFragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentDatas, mTitleList)
                requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter

                //初始化底部导航栏
                val mTabEntities = ArrayList<CustomTabEntity>()
                mTabEntities.add(TabEntity("T+1", R.drawable.ic_dr_t1, R.drawable.ic_dr_t1))
                mTabEntities.add(TabEntity("T+S", R.drawable.ic_dr_t0, R.drawable.ic_dr_t0))
                requireView().findViewById<CommonTabLayout>(R.id.xTabLayout).setTabData(mTabEntities)
            } else {
                // Existing pages get the new lists instead of a new adapter, so the pager and tabs
                // are not rebuilt.
                setFragmentData(t0, teamMemFrDealRate as DealRateFragment)
                setFragmentData(t1, teamMemFrDealRate1 as DealRateFragment)
            }
            // Returns to the remembered page, 0 unless reGetData set another.
            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = currentPos
        }
    }

    private fun setFragmentData(data: List<DealRateBean.TType>, teamMemFrDealRate: DealRateFragment) {
        val bundle = Bundle()
        // The list replaces the page's arguments under "data"; reSetData is then called so the
        // page reloads from them.
        bundle.putParcelableArrayList("data", data as ArrayList<out Parcelable>)
        teamMemFrDealRate.arguments = bundle
        teamMemFrDealRate.reSetData()
    }

    override fun onRefreshFail(entity: BaseResponse<*>?) {
        dismissDialog()
        showError(entity?.msg)
        // The message from the failed response is shown both by showError and in the ComDialog
        // text.
        mComToastDialog = ComDialog.Builder(mContext)
            .setStatus(1)
            .setRight(getString(R.string.dialog_know))
            .setContext(entity?.msg)
            .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {

            }

            override fun rightListener() {
                // Confirming the error closes the host activity, not just this fragment.
                mContext.finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the error dialog so it does not outlive the fragment.
        cn.sun.sbaselib.utils.Utils.dismiss(mComToastDialog)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_rate_fragment
    }
}
