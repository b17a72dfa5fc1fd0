package com.quabevo.storymer.module.blue.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Runs when ARouter.inject(this) is called. It copies the "id" intent extra into dealId, which stays
 * null if the extra is absent.
 */
class `BlueSignActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BlueSignActivity
        substitute.dealId = substitute.intent.getStringExtra("id")
    }
}
