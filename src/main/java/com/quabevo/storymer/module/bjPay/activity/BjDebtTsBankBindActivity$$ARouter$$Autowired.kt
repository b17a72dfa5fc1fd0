/*
 * Copies intent extras into BjDebtTsBankBindActivity: extra "id" becomes productId, "brandId"
 * becomes id, and "name" becomes showLinkName. An absent extra makes getStringExtra return null,
 * which replaces the field's default.
 */
package com.quabevo.storymer.module.bjPay.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BjDebtTsBankBindActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: BjDebtTsBankBindActivity = target as BjDebtTsBankBindActivity
        substitute.productId = (substitute.getIntent().getStringExtra("id"));
        substitute.id = (substitute.getIntent().getStringExtra("brandId"));
        substitute.showLinkName = substitute.getIntent().getStringExtra("name");
    }
}
