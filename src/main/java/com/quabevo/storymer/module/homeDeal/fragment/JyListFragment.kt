/*
 * Shows a paged list of transactions for one productId, switchable between merchant mode (typeJy
 * 1) and terminal mode (typeJy 0). onResume installs the header once and calls getData, which
 * builds the request map in request() and passes it to JyPresenter. The presenter answers through
 * onRefreshSuccess or onLoadSuccess, which copy the list into a new BaseResponse and hand it to
 * the base class's setData. The header toggle and setData(date) both change state that request()
 * reads, then refetch page 1.
 */
package com.quabevo.storymer.module.homeDeal.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleFragment
import com.quabevo.storymer.bean.HomeDealJyBean
import com.quabevo.storymer.manager.UserInfoManager
import com.quabevo.storymer.module.homeDeal.adapter.JyAdapter
import com.quabevo.storymer.module.homeDeal.mvp.JyPresenter
import com.quabevo.storymer.module.homeDeal.mvp.JylListContacts
import com.quabevo.storymer.staticManager.LoadingPageUtils
import com.quabevo.storymer.utils.CopyUtils
import com.quabevo.storymer.utils.Utils

import java.util.HashMap

class JyListFragment : SunBaseRecycleFragment<JyPresenter, JyAdapter, HomeDealJyBean.ListBean>(), JylListContacts.IView {

    private var textView: TextView?=null
    /**
     * Sent as "mType". The presenter compares it to "1" to pick the endpoint, and the item click
     * reads it to pick the route.
     */
    var typeJy = 1//1: merchant transactions, 0: terminal transactions
    private var changeTypeTv: TextView?=null
    /**
     * Null until setData(date) is called. The terminal route receives it as-is.
     */
    var date:String?=null
    /**
     * Keys every UserInfoManager lookup and is passed to both routes and the load page.
     */
    var productId = "2"

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        hideTitle()
        // The adapter must exist before init(mAdapter) and before the click listener is attached
        // below.
        mAdapter = JyAdapter()
        init(mAdapter)
        //adjust the list layout
        mRecyclerView.setBackgroundResource(R.drawable.shape_white_corners_4)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val leftOrRight = ScreenTools.dip2px(mContext, 10f)
        // 10dp left and right margins and a 12dp bottom margin, converted to pixels for the
        // current screen.
        params.setMargins(leftOrRight, 0, leftOrRight, ScreenTools.dip2px(mContext, 12f))
        mRecyclerView.layoutParams = params
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {


                // position indexes mAdapter.data directly, so it must match the rows currently
                // shown.
                val bean = mAdapter.data[position]

                //typeJy   1: merchant
                if(typeJy==1){
                    // The merchant detail route only needs the row id and productId.
                    RouterUtils.getInstance().launchDealDetail(0,bean.id,productId)
                }else{
                    // The terminal route also needs the row's terminal_sn and the currently
                    // selected date.
                    RouterUtils.getInstance().launchDealMem(0,bean.id,productId,bean.terminal_sn,date)
                }
            }
        })
        // Called again in onResume, so the state is restored on every return to the screen.
        showCompleted()


    }

    /**
     * Every resume refetches page 1, so the list reflects changes made on the detail screens.
     */
    override fun onResume() {
        super.onResume()
        showCompleted()
        addHeader()
        getData()
    }

    private fun addHeader() {
        // Without this guard, each resume would stack another header and attach another toggle
        // listener.
        if (mFlHeader.childCount > 0) return
        val view = View.inflate(mContext, R.layout.deal_header_time_layout, null)
        textView = view.findViewById(R.id.dateTv)
        changeTypeTv = view.findViewById(R.id.changeTypeTv)
        changeTypeTv?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(typeJy==0){
                    typeJy = 1
                    changeTypeTv?.text = "切换终端交易"
                }else{
                    typeJy = 0
                    changeTypeTv?.text = "切换商户交易"
                }
                // Refetches page 1 for the new mode; the adapter keeps the old row type until
                // onRefreshSuccess sets its type.
                getData()
            }
        })

        // The toggle is shown only when isQy is true. Otherwise the screen stays in its current
        // mode.
        val qy = UserInfoManager.isQy(productId)

        if(qy){
            changeTypeTv?.visibility = View.VISIBLE
        }else{
            changeTypeTv?.visibility = View.GONE
        }
        // The same memberTv is passed to the copy helper and then given its label below.
        CopyUtils.copyOrderNum(mContext,Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId)),view.findViewById(R.id.memberTv))

        val memberTv = view.findViewById<TextView>(R.id.memberTv)!!
        memberTv.text = "商户编号: ${Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))}"

        mFlHeader.addView(view)

    }

    /**
     * The dialog shown here is dismissed in onRefreshSuccess.
     */
    fun setData(date:String){
        showDialog()
        this.date = date
        getData()
    }

    override fun getData() {
        super.getData()

        mPresenter?.request(request())

    }
    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }
    /**
     * A new map is built on each call, because the presenter writes "page" into the map it
     * receives. For example, merchant mode with productId "2" sends mType "1" and product_id "2".
     */
    private fun request(): HashMap<String, String> {

        val hashMap = HashMap<String, String>()
        hashMap["mType"] = typeJy.toString()
        hashMap["date"] = Utils.isEmptySetValue(date)
        hashMap["product_id"] = Utils.isEmptySetValue(productId)
        hashMap["merchant_number"] = Utils.isEmptySetValue(UserInfoManager.getMerchantNumber(productId))
        return hashMap
    }
    override fun onRefreshSuccess(entity: BaseResponse<HomeDealJyBean>?) {
        dismissDialog()
        // The row type is updated only on refresh. Load-more pages keep the type set by the last
        // refresh.
        mAdapter.type = typeJy
        textView?.text = Utils.isEmptySetValue(entity?.data?.date)
        // Two lines: the date at 16dp in the dark colour, then the total amount and the
        // transaction count at 14dp in grey.
        textView?.text = TextUtils.setTwoColors("${Utils.isEmptySetValue(entity?.data?.date)}\n",ScreenTools.dip2px(mContext,16f),resources.getColor(R.color.color_212121),"交易总额：${Utils.isEmptySetDouble(entity?.data?.transaction_money)}元    共${Utils.isEmptySetInt(entity?.data?.number)}笔",ScreenTools.dip2px(mContext,14f),resources.getColor(R.color.color_8c8c8c))
        setResponse(entity,false)
        // The load page replaces the list only when the list is empty or null and no terminal is
        // bound.
        if(!Utils.checkListNotNull(entity?.data?.list) && !UserInfoManager.isBindTerminal(productId)){
            //no data and no terminal bound
            LoadingPageUtils.loadPage(mContext,mLoadPage,productId)
        }

    }

    override fun onLoadSuccess(entity: BaseResponse<HomeDealJyBean>?) {
        setResponse(entity,true)
    }

    /**
     * Only the list is carried into a fresh BaseResponse. isLoadMore tells the base setData
     * whether to append the rows or replace them.
     */
    private fun setResponse(entity: BaseResponse<HomeDealJyBean>?, isLoadMore: Boolean) {
        val response = BaseResponse<Any>()
        response.data = entity?.data?.list
        setData(isLoadMore,false,response)
    }


}
