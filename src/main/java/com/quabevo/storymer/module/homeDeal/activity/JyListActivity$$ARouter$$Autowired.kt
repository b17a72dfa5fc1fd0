/*
 * Copies launch extras from the intent of a JyListActivity into its public fields when ARouter
 * injects it: "date" goes to date, "id" to productId, "data" to sn and "recordId" to id.
 */
package com.quabevo.storymer.module.homeDeal.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `JyListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws for any other target type, and a missing extra writes null, replacing
        // the field's own default.
        val substitute: JyListActivity = target as JyListActivity
        substitute.date = substitute.intent.getStringExtra("date")
        substitute.productId = substitute.intent.getStringExtra("id")
        substitute.sn = substitute.intent.getStringExtra("data")
        substitute.id = substitute.intent.getStringExtra("recordId")
    }
}
