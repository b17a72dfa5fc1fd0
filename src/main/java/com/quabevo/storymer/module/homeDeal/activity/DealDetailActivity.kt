/*
 * Shows one deal record as a list of rows. On each resume getData asks the presenter for a
 * transaction, settlement or cashback detail, chosen by the route-injected type. onRefreshSuccess
 * reads type again to build header, content and footnote rows and hands them to setData. For
 * transactions it may also put a bottom bar in mFlBottom that opens a receipt preview or starts
 * the signing route.
 */
package com.quabevo.storymer.module.homeDeal.activity

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.widget.imageWatch.ImageWatcherHelper
import cn.sun.sbaselib.widget.imageWatch.load.GlideImageWatchLoader
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleActivity
import com.quabevo.storymer.bean.CommonBean
import com.quabevo.storymer.bean.HomeDealDetailBean
import com.quabevo.storymer.module.common.adapter.CommonMutAdapter
import com.quabevo.storymer.module.homeDeal.mvp.DealDetailContacts
import com.quabevo.storymer.module.homeDeal.mvp.DealDetailPresenter
import com.quabevo.storymer.utils.Utils

class DealDetailActivity :
    SunBaseRecycleActivity<DealDetailPresenter, CommonMutAdapter, CommonBean>(),
    DealDetailContacts.IView {

    /**
     * Chooses the detail kind: 0 transaction, 1 settlement, 2 cashback, matching the titles set in
     * getData; any other value sends no request.
     */
    @Autowired
    @JvmField
    var type: Int? = 0

    //订单id
    @Autowired
    @JvmField
    var id: String? = null

    @Autowired
    @JvmField
    var productId: String? = "3"

    //返现详情时传入
    @Autowired
    @JvmField
    var request_source: String? = null

    /**
     * Built in getData only when type is 0, and rebuilt on each resume; the receipt click skips
     * the preview while it is null.
     */
    private var iwHelper: ImageWatcherHelper? = null
    /**
     * Kept so later refreshes relabel the existing bar instead of inflating a second copy.
     */
    var bottom: View? = null


    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Fills type, id, productId and request_source from the route extras, which getData and
        // onRefreshSuccess both read.
        ARouter.getInstance().inject(this@DealDetailActivity)

        mAdapter = CommonMutAdapter(ArrayList())
        // The detail arrives as one response, so there is no further page to load.
        mRefreshLayout.setEnableLoadMore(false)
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        showCompleted()
    }


    override fun onResume() {
        super.onResume()
        // Requests again every time the screen comes back, such as after the signing screen opened
        // from the bottom bar.
        getData()
    }

    override fun getData() {
        super.getData()
        val map = HashMap<String, String>()
        map["id"] = Utils.isEmptySetValue(id)
        map["product_id"] = Utils.isEmptySetValue(productId)
        when (type) {
            0 -> {
                setTitle("交易详情")
                mPresenter?.getJyDetail(map)

                iwHelper = ImageWatcherHelper.with(this, GlideImageWatchLoader())
                    .setTranslucentStatus(cn.sun.sbaselib.utils.Utils.calcStatusBarHeight(this))
                    .setErrorImageRes(R.drawable.error_picture)
            }
            1 -> {
                setTitle("结算详情")
                mPresenter?.getJsDetail(map)
            }

            2 -> {
                setTitle("返现详情")
                map["request_source"] = Utils.isEmptySetValue(request_source)
                mPresenter?.getFxDetail(map)
            }
        }
    }

    /**
     * Rows come in a fixed order: a header with amount and status, a content row from
     * detailBean.list, and for type 1 a bank arrival note, which gives three rows. Type 2 pairs
     * money with settlement_status. A null entity still yields rows holding nulls.
     */
    override fun onRefreshSuccess(entity: BaseResponse<HomeDealDetailBean>?) {
        val list = ArrayList<CommonBean>()
        val detailBean = entity?.data
        // Carries the new rows with msg and code copied from the server reply.
        val result = BaseResponse<List<CommonBean>>()
        when (type) {
            0 -> {
                list.add(
                    CommonBean(
                        CommonBean.COMMON_HEADER,
                        detailBean?.transaction_money,
                        detailBean?.transaction_status
                    )
                )
            }
            1 -> {
                list.add(
                    CommonBean(
                        CommonBean.COMMON_HEADER,
                        detailBean?.settlement_money,
                        detailBean?.settlement_status
                    )
                )
            }
            2 -> {
                list.add(
                    CommonBean(
                        CommonBean.COMMON_HEADER,
                        detailBean?.money,
                        detailBean?.settlement_status
                    )
                )
            }
        }
        list.add(CommonBean(CommonBean.COMMON_CONTENT, detailBean?.list))

        if (type==1){
            list.add(CommonBean(CommonBean.COMMON_CONTENT_BOTTOM, "*到账时间以银行为准"))
        }

        if (type == 0) {
            // A receipt URL takes precedence: the re-sign button appears only when file_url is
            // empty, and when neither applies the bar is removed, so the next refresh inflates it
            // again.
            if (!TextUtils.isEmpty(detailBean?.file_url)) {
                val uriList = ArrayList<Uri>()
                // Inflates only into an empty container; otherwise the existing bar is relabelled
                // and its click listener replaced.
                if (mFlBottom.childCount <= 0) {
                    bottom = View.inflate(mContext, R.layout.deal_jy_bottom_layout, null)
                    mFlBottom.addView(bottom)
                }
                uriList.add(Uri.parse(detailBean?.file_url))
                val lookTv = bottom?.findViewById<TextView>(R.id.lookTv)
                lookTv?.text = "查看小票"
                lookTv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (iwHelper != null) {
                            iwHelper?.show(uriList, 0)
                        }
                    }

                })
            } else if (detailBean?.is_repeat_sign == "1") {
                // Reached when there is no receipt and is_repeat_sign is 1; the button starts the
                // signing route for this id.
                if (mFlBottom.childCount <= 0) {
                    bottom = View.inflate(mContext, R.layout.deal_jy_bottom_layout, null)
                    mFlBottom.addView(bottom)
                }
                val lookTv = bottom?.findViewById<TextView>(R.id.lookTv)
                lookTv?.text = "上传签名"
                lookTv?.setOnClickListener { RouterUtils.getInstance().launchSlotSign(this, id) }
            } else mFlBottom.removeAllViews()
        }

        result.data = list
        entity?.let {
            result.msg = it.msg
            result.code = it.code
        }
        setData(false, true, result)
    }
}
