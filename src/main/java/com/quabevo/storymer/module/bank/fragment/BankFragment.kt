/*
 * Lists the bank cards for one product id, taken from the route's "id". initViews sets up the list
 * with refresh only and adds a footer that, when tapped, launches the bank route with the user's
 * details for that type. Each onResume loads the list through the presenter when
 * UserInfoManager.isAuth(type) is true, and shows the auth loading page otherwise.
 * onRefreshSuccess fills the adapter and checks the same auth state again.
 */
package com.quabevo.storymer.module.bank.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.Utils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleFragment
import com.quabevo.storymer.bean.BankListBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.bank.adapter.BankAdapter
import com.quabevo.storymer.module.bank.mvp.BankListContacts
import com.quabevo.storymer.module.bank.mvp.BankListPresenter
import com.quabevo.storymer.staticManager.LoadingPageUtils

class BankFragment : SunBaseRecycleFragment<BankListPresenter, BankAdapter, BankListBean>(), BankListContacts.IView {
    /**
     * ARouter.inject in initViews fills this from the route's "id". "3" stays when the route
     * gives none.
     */
    @Autowired(name = "id")
    @JvmField
    var type = "3"

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        hideTitle()
        mAdapter = BankAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Load-more is off, so the list is reloaded only as a whole and never paged.
        mRefreshLayout.setEnableLoadMore(false)
        // If dip2px returns 40, the margins are 20 above and 40 below. Integer division drops an
        // odd remainder, so 41 also gives 20 above.
        val dp = ScreenTools.dip2px(mContext, 20f)
        val p = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
        p.setMargins(0, dp / 2, 0, dp)
        mRecyclerView.layoutParams = p
        // 添加bank
        val footView = View.inflate(mContext, R.layout.bank_list_footer, null)
        mAdapter.addFooterView(footView)

        // userInfo is read once, when the view is set up, so a footer tap uses the details present
        // then. With no user info, a tap does nothing.
        val userInfo = UserInfoManager.getUserInfo(type)
        footView.setOnClickListener {
            if (userInfo != null) {
                RouterUtils.getInstance().launchBankTs(type, userInfo.link_person, userInfo.show_link_person, userInfo.id_card, "2", "0")
            }
        }
    }

    /**
     * The auth check runs on every resume, so each return to this page reloads the list or shows
     * the auth page again.
     */
    override fun onResume() {
        super.onResume()
        showCompleted()
        if (UserInfoManager.isAuth(type)) {
            getData()
        } else {
            LoadingPageUtils.loadPageAuth(mContext, mLoadPage, type)
        }
    }

    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        // The product id sent is the fragment's type, passed through Utils.isEmptySetValue.
        map["product_id"] = Utils.isEmptySetValue(type)
        mPresenter?.getBankList(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<BankListBean>>?) {
        setData(false, false, entity)
        if (UserInfoManager.isAuth(type)) {
            // showCompleted runs only when the adapter has a footer, and initViews always adds
            // one.
            if (mAdapter.footerLayoutCount > 0) {
                showCompleted()
            }
        }
        // If auth is gone by the time the response arrives, the auth loading page replaces the
        // filled list.
        if (!UserInfoManager.isAuth(type)) {
            LoadingPageUtils.loadPageAuth(mContext, mLoadPage, type)
        }
    }
}
