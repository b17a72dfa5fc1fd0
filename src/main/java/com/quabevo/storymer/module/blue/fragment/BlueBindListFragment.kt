/*
 * Shows the terminals bound under one product as a refreshable list and, for some merchants, a
 * bottom button that opens the bind screen. The fragment builds each request from the stored
 * merchant id and number and hands it to the presenter, which calls back onRefreshSuccess or
 * onLoadSuccess. Each refresh then checks again whether the bind button fits under the product's
 * terminal limit.
 */
package com.quabevo.storymer.module.blue.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sun.sbaselib.base.BaseResponse

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleFragment
import com.quabevo.storymer.bean.TerminalSnBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.blue.adapter.BlueBindAdapter
import com.quabevo.storymer.module.blue.mvp.BlueBindContacts
import com.quabevo.storymer.module.blue.mvp.BlueBindPresenter
import com.quabevo.storymer.staticManager.AllTemManager
import com.quabevo.storymer.staticManager.LoadingPageUtils
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.widget.MyButton

class BlueBindListFragment : SunBaseRecycleFragment<BlueBindPresenter, BlueBindAdapter, TerminalSnBean>(), BlueBindContacts.IView {

    var bottomView: View? = null
    var btnConnect: MyButton? = null
    /**
     * Filled by ARouter.inject in initViews from the route argument "id"; it keeps "3" when no
     * value is passed.
     */
    @JvmField @Autowired(name = "id") var productId: String = "3"

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before the adapter is built, so that setProductId and initBottom see the routed
        // product id rather than the default.
        ARouter.getInstance().inject(this)
        hideTitle()
        mAdapter = BlueBindAdapter()
        mAdapter.setProductId(productId)
        mRefreshLayout.setEnableLoadMore(false)//禁止加载更多
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        showCompleted()
        initBottom()
    }

    override fun onResume() {
        super.onResume()
        //重新获取下用户信息
        if(UserInfoManager.isBindTerminal(productId)) {
            // When the product has a bound terminal, user info is fetched again and the list
            // reloaded each time the screen resumes; otherwise LoadingPageUtils fills the load
            // page instead of showing the list.
            showCompleted()
            AllTemManager.instance.getUserInfo()
            getData()
        }else{
            LoadingPageUtils.loadPage(mContext, mLoadPage, productId)
        }
    }

    override fun getData() {
        super.getData()
        // Both merchant keys are always sent, each passed through Utils.isEmptySetValue; no page
        // key is added here, unlike in loadMore.
        mPresenter?.getBindInfo(hashMapOf("merchant_id" to Utils.isEmptySetValue(UserInfoManager.getMerchantId(productId)), "merchant_number" to Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))))
    }

    override fun getLoadMore() {
        // The presenter writes the current page number into this map before sending it.
        mPresenter?.loadMore(hashMapOf("merchant_id" to Utils.isEmptySetValue(UserInfoManager.getMerchantId(productId)), "merchant_number" to Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))))
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TerminalSnBean>>) {
        setData(false, false, entity)
        // Checks the bind button again after the list is replaced, because the item count has just
        // changed.
        initBottom()
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TerminalSnBean>>) {
        setData(true, false, entity)
    }

    //终端数量未达上限时显示底部绑定按钮
    private fun initBottom() {
        // Only products for which UserInfoManager.isQy is true ever get the button.
        if (!UserInfoManager.isQy(productId)) return
        // The bottom view is inflated and wired once, then reused on later calls.
        if (bottomView == null) {
            bottomView = View.inflate(mContext, R.layout.bind_sn_bottom_layout, null)
            btnConnect = bottomView?.findViewById(R.id.btnConnect)
            btnConnect?.text = "绑定终端"
            btnConnect?.setOnClickListener {
                RouterUtils.getInstance().launchToBlueBind(productId)
            }
        }
        val size = mAdapter.data.size
        val snMaxNum = UserInfoManager.getSnMaxNumForPid(productId)
        // Example: a limit of "5" with 3 items shows the button; with 5 or more items it is
        // removed. The limit is parsed from a string with toInt.
        if (size >= snMaxNum.toInt()) {
            mFlBottom.removeAllViews()
        } else {
            // The childCount check stops the same view from being added twice on repeated
            // refreshes.
            if (mFlBottom.childCount <= 0) {
                mFlBottom.addView(bottomView)
            }
        }
    }
}
