/*
 * ARouter's inject(this) in MyInfoQyActivity.initViews runs this injector, which copies the
 * launching intent's "id" string extra into the activity's productId before the screen reads it.
 */
package com.quabevo.storymer.module.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyInfoQyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MyInfoQyActivity
        substitute.productId = substitute.getIntent().getStringExtra("id")
    }
}
