/*
 * Shows one help article. After the ids are filled from the launch intent, it asks the presenter
 * for the article and writes the reply's title, creation time and content into three text views. A
 * progress dialog covers the wait and is dismissed on a successful reply.
 */
package com.quabevo.storymer.module.serviceCenter.activity

import cn.sun.sbaselib.base.BaseResponse

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.R
import com.quabevo.storymer.base.SunBaseActivity
import com.quabevo.storymer.bean.ServiceHelpListBean
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceHelpListContacts
import com.quabevo.storymer.module.serviceCenter.mvp.ServiceHelpListPresenter
import com.quabevo.storymer.utils.Utils

import kotlinx.android.synthetic.main.service_help_detail_activity.*

/**
 * One help article: id is the article, brandId its topic.
 */
class ServiceHelpListDetailActivity : SunBaseActivity<ServiceHelpListPresenter>(), ServiceHelpListContacts.IView {
    @Autowired(name = "id")
    @JvmField
    var id: String? = null

    @Autowired(name = "brandId")
    @JvmField
    var brandId: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.service_help_detail_activity
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        setTitleId(R.string.title_help_center)
        showDialog()
        getData()
    }

    override fun getData() {
        super.getData()
        // The topic goes out as id and the article as help_id, the reverse of this screen's field
        // names.
        mPresenter?.request(hashMapOf("id" to Utils.isEmptySetValue(brandId), "help_id" to Utils.isEmptySetValue(id)))
    }

    override fun onRefreshSuccess(entity: BaseResponse<ServiceHelpListBean>?) {
        dismissDialog()
        // A reply without data or info leaves each of the three views showing
        // Utils.isEmptySetValue of null.
        val info = entity?.data?.info
        helpTitleTv.text = Utils.isEmptySetValue(info?.title)
        helpTimeTv.text = Utils.isEmptySetValue(info?.create_time)
        helpContentTv.text = Utils.isEmptySetValue(info?.content)
    }
}
