/*
 * Fills AgreeActivity fields from its launch intent when route injection runs: it casts the target
 * and copies the "id" string extra into productId. That replaces the default even when the extra
 * is missing, leaving null.
 */
package com.quabevo.storymer.module.agreen.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AgreeActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is called with any object other than an AgreeActivity.
        val substitute = target as AgreeActivity
        substitute.productId = substitute.intent.getStringExtra("id")

    }
}
