/*
 * Copies the launch intent's "id" string extra into a VoucherDetailctivity's id when ARouter
 * injects it. A missing extra leaves id null, and a target of another type makes the cast throw.
 */
package com.quabevo.storymer.module.mineVoucher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VoucherDetailctivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VoucherDetailctivity
        substitute.id = substitute.intent.getStringExtra("id")
    }
}
