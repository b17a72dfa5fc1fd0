/*
 * Hosts a JyListFragment and a JsListFragment in one container and switches them with a radio
 * group by hiding one and showing the other, so neither is rebuilt. Both lists come from the
 * restored children or from RouterUtils for productId. selectFragment records each list in mDatas
 * on first use and keeps the visible index in prePos. setData sends a date string to whichever
 * list is checked.
 */
package com.quabevo.storymer.module.homeDeal.fragment

import androidx.fragment.app.Fragment

import cn.sun.sbaselib.mvp.BaseMvp

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseFragment
import com.quabevo.storymer.module.blue.contains

import kotlinx.android.synthetic.main.deal_list_child_fragment.*

class DealChildFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {
    // Filled by ARouter.inject in initViews; the default stays only when no such extra is passed.
    @Autowired
    @JvmField
    var productId: String = "2"


    @JvmField
    @Autowired
    var position: Int = 0

    lateinit var dealJy: JyListFragment
    lateinit var dealJs: JsListFragment
    private val mDatas = ArrayList<Fragment>()
    override fun getLayoutId(): Int = R.layout.deal_list_child_fragment

    override fun initInject() {

    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        jyRg.check(cn.xyf.epay.R.id.jyRb)
        // A restored child fragment manager already holds the lists: reuse them, not add new ones.
        dealJy = childFragmentManager.fragments.filterIsInstance<JyListFragment>().firstOrNull()
            ?: RouterUtils.getInstance().getDealJy(null, productId) as JyListFragment
        dealJs = childFragmentManager.fragments.filterIsInstance<JsListFragment>().firstOrNull()
            ?: RouterUtils.getInstance().getDealJs(null, productId) as JsListFragment
        // Jy is always selected first so it sits at index 0 of mDatas; when position is 1, Js is
        // then added at index 1 and shown while Jy is hidden.
        selectFragment(0, dealJy)
        if (position == 1) {
            selectFragment(1, dealJs)
            jyRg.check(R.id.jsRb)
        }

        jyRg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.jsRb -> {
                    jyRg.check(R.id.jsRb)
                    selectFragment(1, dealJs)
                }
                cn.xyf.epay.R.id.jyRb -> {
                    jyRg.check(cn.xyf.epay.R.id.jyRb)
                    selectFragment(0, dealJy)
                }
            }
        }
    }

    private var prePos = -1

    // 处理Fragment的显示和隐藏
    private fun selectFragment(currePos: Int, fragment: Fragment) {

        // Indexes in mDatas follow first-use order, so currePos must match the fragment's index;
        // initViews keeps this by selecting index 0 before index 1.
        if (!contains(mDatas, fragment)) {
            mDatas.add(fragment)
        }
        val transaction = childFragmentManager.beginTransaction()

        //隐藏上一个
        if (prePos != -1) {
            transaction.hide(mDatas[prePos])
        }
        // 显示选中的

        if (!mDatas[currePos].isAdded) {
            transaction.add(R.id.contentFl, mDatas[currePos])
        } else {
            transaction.show(mDatas[currePos])
        }
        prePos = currePos
        transaction.commitAllowingStateLoss()
    }


    fun setData(date: String) {
        if (jyRb.isChecked) {
            dealJy.setData(date)
        } else {
            dealJs.setData(date)
        }
    }
}
