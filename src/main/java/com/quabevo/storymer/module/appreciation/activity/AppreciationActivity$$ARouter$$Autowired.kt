/*
 * Fills AppreciationActivity fields from its launch intent when route injection runs: it casts the
 * target and copies the "id" string extra into id. If the extra is missing, id becomes null.
 */
package com.quabevo.storymer.module.appreciation.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AppreciationActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is called with any object other than an AppreciationActivity.
        val substitute = target as AppreciationActivity
        substitute.id = substitute.intent.getStringExtra("id")

    }
}
