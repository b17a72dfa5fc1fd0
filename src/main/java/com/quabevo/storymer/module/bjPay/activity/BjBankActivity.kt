/*
 * Shows the user's bank cards for one product and merchant, sends the chosen card and amount as an
 * order, and opens the code page with the new order id. The id, brandId and KT_MONEY extras are
 * injected into type, merchantNetId and money. onResume fetches the list only when the user is
 * authorised for type, and onRefreshSuccess marks the first card as selected before binding.
 * Deleting a card passes its list position to the presenter, and onSuccessDelBank gets that same
 * position back to remove the row. A RESULT_OK from a child page is returned from here too, and
 * this page then closes.
 */
package com.quabevo.storymer.module.bjPay.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sun.sbaselib.base.BaseDialog
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleActivity
import com.quabevo.storymer.bean.BankListBean
import com.quabevo.storymer.bean.BjPayBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.bjPay.adapter.BjBankAdapter
import com.quabevo.storymer.module.bjPay.mvp.BjBankListContacts
import com.quabevo.storymer.module.bjPay.mvp.BjBankListPresenter
import com.quabevo.storymer.staticManager.LoadingPageUtils
import com.quabevo.storymer.widget.MyButton
import com.quabevo.storymer.widget.dialog.ComDialog

/**
 * @Description: 银行卡列表
 */
class BjBankActivity : SunBaseRecycleActivity<BjBankListPresenter, BjBankAdapter, BankListBean>(), BjBankListContacts.IView {

    /**
     * Set only when the confirm button is tapped. onSuccessOrder reads it for the code page's phone.
     */
    private var selected: BankListBean? = null
    @JvmField
    @Autowired(name = "id")
    var type: String = "3"
    @JvmField
    @Autowired(name = "brandId")
    var merchantNetId: String = ""
    @JvmField
    @Autowired(name = "KT_MONEY")
    var money: String = "0"

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Fills the @Autowired fields from the launch intent; the initializer values stand until
        // this runs, so type and merchantNetId must not be read above this line.
        ARouter.getInstance().inject(this)
        setTitleId(R.string.title_bj_pay)
        mAdapter = BjBankAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRefreshLayout.setEnableLoadMore(false)
        // Left, right and bottom margins take the full value returned for 20 and the top takes
        // half of it: for 60, the margins are 60, 30, 60, 60.
        val dip2px = ScreenTools.dip2px(mContext, 20f)
        val params = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
        params.setMargins(dip2px, dip2px / 2, dip2px, dip2px)
        mRecyclerView.layoutParams = params
        mAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Only the tapped index goes to the adapter; the confirm button reads the
                // selection back through getSelected.
                mAdapter.setSingleSelected(i)
            }
        })
        mAdapter.setNoticeNumChangeListener(object :BjBankAdapter.NoticeNumChangeListener{
            override fun delete(position: Int) {
                delBank(position)
            }
        })
        val footer = View.inflate(mContext, R.layout.bank_list_footer, null)
        mAdapter.addFooterView(footer)
        // The user is looked up once here, so the footer click uses that object and does nothing
        // if it was null.
        val user = UserInfoManager.getUserInfo(type)
        setFooter()
        // Footer taps open the add-card route with type, the merchant id and the user's
        // show_link_person.
        footer.setOnClickListener {
            user?.let { RouterUtils.getInstance().launchBjBankTs(type,Utils.isEmptySetValue(merchantNetId),it.show_link_person) }
        }
    }

    /**
     * Asks before deleting; only the right button sends the request, and it sends the id of the
     * card at this position.
     */
    private fun delBank(position: Int) {
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(2)
                .setTitle(getString(R.string.dialog_hint))
                .setRight(getString(R.string.dialog_sure))
                .setContext("是否确定删除该银行卡")
                .build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                Utils.dismiss(mComToastDialog)
            }

            override fun rightListener() {
                Utils.dismiss(mComToastDialog)
                showDialog()
                val map = HashMap<String, String>()
                // Reads the item when the right button is tapped, not when the delete icon was
                // pressed.
                map["id"] = Utils.isEmptySetValue(mAdapter.getItem(position)?.id)
                // The position goes along so that onSuccessDelBank can remove that same row.
                mPresenter?.delBank(map, position)
            }
        })
    }

    private fun setFooter() {
        val bottomLayout = View.inflate(mContext, R.layout.bj_bottom_layout, null)
        val btnOkay = bottomLayout.findViewById<MyButton>(R.id.sureBtn)
        // The confirm bar goes into mFlBottom, outside the scrolling list.
        mFlBottom.addView(bottomLayout)
        btnOkay.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Repeated taps are dropped so one order is sent per click.
                if (Utils.isFastClick())return
                selected = mAdapter.getSelected()
                // An empty list, or one where no card is selected, stops here with a toast and
                // sends nothing.
                if (selected ==null){
                    showToast("请添加银行卡")
                    return
                }
                showDialog()
                val map = HashMap<String, String>()
                map["merchant_id"] = Utils.isEmptySetValue(merchantNetId)
                map["card_id"] = Utils.isEmptySetValue(selected?.id)
                map["money"] = Utils.isEmptySetValue(money)
                mPresenter?.commitOrder(map)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        showCompleted()
        // Runs on every resume, so the list reloads after returning from another page; users not
        // authorised for type get the auth loading page.
        if (UserInfoManager.isAuth(type))getData() else LoadingPageUtils.loadPageAuth(mContext,mLoadPage,type)
    }

    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        map["product_id"] = Utils.isEmptySetValue(this.type)
        map["merchant_id"] = Utils.isEmptySetValue(this.merchantNetId)
        mPresenter?.getBankList(map)
    }

    override fun onSuccessDelBank(entity: BaseResponse<Any>, position: Int) {
        dismissDialog()
        // Removes the row only after the server confirms it; on failure the list stays as it is.
        mAdapter.remove(position)
    }

    override fun onFailDelBank(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onSuccessOrder(entity: BaseResponse<BjPayBean>) {
        dismissDialog()
        // Passes the new order id and the phone of the card that was confirmed.
        RouterUtils.getInstance().launchBjCode(mContext,entity.getData().order_id,selected?.show_phone)
    }

    override fun onFailOrder(entity: BaseResponse<BjPayBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<BankListBean>>?) {
        // When the list has items, the first card starts selected, so confirm works without a tap;
        // an empty list leaves nothing selected.
        if (Utils.checkListNotNull(entity?.data)){
            entity?.data?.get(0)?.isSelected=true
        }
        setData(false, false, entity)
        // The footer from initViews means footerLayoutCount is above zero after setup.
        if (UserInfoManager.isAuth(type) && mAdapter.footerLayoutCount > 0)showCompleted()
        if (!UserInfoManager.isAuth(type))LoadingPageUtils.loadPageAuth(mContext,mLoadPage,type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code keeps this page open, so the user can pick a card again.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
