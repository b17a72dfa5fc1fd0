/*
 * Copies values from the fragment's arguments bundle onto its fields when ARouter.inject is
 * called; WechatAuthFragment.initViews calls it before building its request.
 */
package com.quabevo.storymer.module.mine.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the fragment's "type" and "id" arguments; ARouter looks this class up by name.
 */
class `WechatAuthFragment$$ARouter$$Autowired` : ISyringe{

        private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
            serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute: WechatAuthFragment = target as WechatAuthFragment
        // arguments!! throws if the fragment has no bundle; a missing "type" key gives 0 and a
        // missing "id" gives null, which replaces the field's default.
        substitute.type =substitute.arguments!!.getInt("type")
        substitute.productId =substitute.arguments!!.getString("id")

        }
    }
