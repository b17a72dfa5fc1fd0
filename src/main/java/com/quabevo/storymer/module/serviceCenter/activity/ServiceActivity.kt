/*
 * Shows the service center screen. On start it builds a two-column grid of help categories, opens
 * a progress dialog and asks the presenter for data with an empty parameter map. onRefreshSuccess
 * closes the dialog, fills the grid, stores the parent and service records and shows the service
 * time. Click handlers open the help center with the stored service record, open feedback, or
 * place a hotline call. The call path copies the service phone into a field before requesting
 * CALL_PHONE, because the permission callback reads that field.
 */
package com.quabevo.storymer.module.serviceCenter.activity

import android.Manifest

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import cn.sun.sbaselib.base.BaseResponse
import cn.sun.sbaselib.utils.ScreenTools
import cn.sun.sbaselib.utils.ToastUtil

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quabevo.storymer.R
import com.quabevo.storymer.Route.RouterUtils
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.ServiceBean
import com.quabevo.storymer.module.serviceCenter.adapter.ServiceAdapter
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceContacts
import com.quabevo.storymer.module.serviceCenter.mvp.ServicePresenter
import com.quabevo.storymer.utils.PhoneUtils
import com.quabevo.storymer.utils.TextUtils
import com.quabevo.storymer.utils.Utils
import com.quabevo.storymer.utils.permission.PermissionInterceptor
import com.quabevo.storymer.widget.decoration.GridLayoutItemDecortion

import kotlinx.android.synthetic.main.service_center_activity.*

import java.util.HashMap

class ServiceActivity : SunBaseActivity<ServicePresenter>(), ServiceContacts.IView {
    lateinit var mAdapter: ServiceAdapter
    /**
     * parent and service stay null until onRefreshSuccess receives non-null data.
     */
    var parent: ServiceBean.ParentBean? = null
    var service: ServiceBean.ServiceKfBean? = null
    /**
     * Written by onRxPhone and read by the permission callback in callTask, so it must be set
     * before callTask runs.
     */
    var phone: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        mAdapter = ServiceAdapter()
        recyclerView.adapter = mAdapter
        // The two columns and the 10dp spacing, converted to pixels, match the span count of the
        // GridLayoutManager below.
        val dividerItemDecoration = GridLayoutItemDecortion(2, ScreenTools.dip2px(mContext, 10.0f), false)
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        recyclerView.addItemDecoration(dividerItemDecoration)
        // The position indexes mAdapter.data directly, and the chosen category's id opens its help
        // list.
        mAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            RouterUtils.getInstance().launchHelpList(bean.id)
        })
        showDialog()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(HashMap<String, String>())
    }

    override fun onRefreshSuccess(entity: BaseResponse<ServiceBean>?) {
        dismissDialog()
        val bean = entity?.data
        // A null response or null data leaves the grid, the stored records and the time text
        // unchanged.
        if (bean != null) {
            mAdapter.setNewData(bean.help)
            parent = bean.parent
            service = bean.service
            rxValueTv.text = Utils.isEmptySetValue(service?.time)
        }
    }

    /**
     * service is still null if this is tapped before the response arrives.
     */
    @OnClick(R.id.helpCL)
    fun onHelp() {
        //常见帮助
        RouterUtils.getInstance().launchHelpCenter(service)
    }

    @OnClick(R.id.feedbackCL)
    fun onYj() {
        //意见反馈
        RouterUtils.getInstance().launchFeedBack()
    }

    @OnClick(R.id.phoneCL)
    fun onRxPhone() {
        //热线电话
        service?.run {
            // Inside run, phone resolves to the service record's field rather than the activity's,
            // so the qualified name below is needed to write the activity field. A null service or
            // an empty phone does nothing.
            if (!TextUtils.isEmpty(phone)) {
                this@ServiceActivity.phone = service?.phone
                callTask()
            }
        }
    }

    fun callTask() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CALL_PHONE)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // all is false when only some requested permissions were granted; in that case
                    // a toast is shown and no call is placed.
                    if (!all) {
                        ToastUtil.showToast(mContext, "获取部分权限成功，但部分权限未正常授予");
                        return;
                    }
                    PhoneUtils.callPhone(mContext,phone)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // never is true for a permanent denial, which sends the user to the app's
                    // permission settings instead of asking again.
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

    override fun getLayoutId(): Int {
        return R.layout.service_center_activity
    }
}
