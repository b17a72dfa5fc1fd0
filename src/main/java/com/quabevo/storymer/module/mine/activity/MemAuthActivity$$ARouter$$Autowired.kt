package com.quabevo.storymer.module.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * @ClassName: MemAuthActivity$$ARouter$$Autowired
 * @PackageName: com.quabevo.storymer.module.mine.activity
 */
class `MemAuthActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * ARouter calls this with the MemAuthActivity being injected. Any other target makes the cast
     * or the !! throw.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The "id" extra is copied into productId; without it the initial value stays.
        val substitute = target as MemAuthActivity?
        substitute!!.productId = substitute!!.intent.getStringExtra("id") ?: substitute.productId
    }
}
