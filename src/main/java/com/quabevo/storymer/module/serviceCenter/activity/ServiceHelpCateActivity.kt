/*
 * Lists help categories in a vertical refreshable list with a header view. Below the list, a
 * footer shows the service time and the hotline from the service record passed in through ARouter
 * under the key "data". Load-more is off: getData sends an empty parameter map, and
 * onRefreshSuccess hands the list to the base class's setData. Tapping a category opens its help
 * list. Tapping the phone copies the number into a field and starts the CALL_PHONE permission
 * flow, whose callback dials that number.
 */
package com.quabevo.storymer.module.serviceCenter.activity

import android.Manifest
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ToastUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseRecycleActivity
import com.quabevo.storymer.bean.ServiceBean
import com.quabevo.storymer.bean.ServiceHelpBean
import com.quabevo.storymer.module.serviceCenter.adapter.ServiceHelpAdapter
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceHelpCateContacts
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceHelpCatePresenter
import com.quabevo.storymer.utils.PhoneUtils
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.utils.permission.PermissionInterceptor

import java.util.HashMap

class ServiceHelpCateActivity : SunBaseRecycleActivity<ServiceHelpCatePresenter, ServiceHelpAdapter, ServiceHelpBean>(), ServiceHelpCateContacts.IView {
    /**
     * Filled by ARouter.inject in initViews; it stays null when the caller passes nothing under
     * "data".
     */
    @Autowired(name = "data")
    @JvmField
    var data: ServiceBean.ServiceKfBean? = null
    /**
     * Set just before callTask and read by the permission callback.
     */
    var phone: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before initBottom, which reads data; injecting later would leave the footer
        // without texts.
        ARouter.getInstance().inject(this)
        setTitleId(R.string.title_help_center)
        // The adapter must exist before init, the click listener and initHeader, which all use
        // mAdapter.
        mAdapter = ServiceHelpAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            RouterUtils.getInstance().launchHelpList(bean.id)
        })
        // Only pull-to-refresh is used, since the single request returns the whole list.
        mRefreshLayout.setEnableLoadMore(false)
        initHeader()
        initBottom()
        showLoading()
        getData()
    }

    fun initHeader() {
        val headerView = View.inflate(mContext, R.layout.service_help_header_layout, null)
        mAdapter.addHeaderView(headerView)
    }

    fun initBottom() {
        val bottomView = View.inflate(mContext, R.layout.service_help_bottom_layout, null)
        // When data is null, the footer is still added, but its texts and click listener stay
        // unset.
        data?.run {
            val kfTv = bottomView.findViewById<TextView>(R.id.kfTv)!!
            val phoneTv = bottomView.findViewById<TextView>(cn.xyf.epay.R.id.phoneTv)!!
            // The service time fills the placeholder in the string resource.
            kfTv.text = String.format(getString(R.string.service_center_help_question), Utils.isEmptySetValue(this.time))
            phoneTv.text = Utils.isEmptySetValue(this.phone)
            phoneTv.setOnClickListener {
                //调起电话
                this@ServiceHelpCateActivity.phone = data?.phone
                callTask()
            }
        }
        mFlBottom.addView(bottomView)
    }

    fun callTask() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CALL_PHONE)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // A partial grant shows a toast and places no call.
                    if (!all) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予");
                        return;
                    }
                    PhoneUtils.callPhone(mContext, phone)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // A permanent denial opens the app's permission settings page.
                    if (never) {
                        ToastUtil.showToast(mContext, "被永久拒绝授权，请手动授予拨打电话权限");
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(mContext, permissions);
                    } else {
                        ToastUtil.showToast(mContext, "获取相关权限失败");
                    }
                }
            });
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    /**
     * A new empty map on each call, so the request carries no parameters.
     */
    private fun request(): HashMap<String, String> {
        return HashMap<String, String>()
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<ServiceHelpBean>>?) {
        setData(false, false, entity)
        // initHeader adds the header before the first request, so this check passes on every
        // response that reaches here.
        if (mAdapter.headerLayoutCount > 0) {
            showCompleted()
        }
    }
}
