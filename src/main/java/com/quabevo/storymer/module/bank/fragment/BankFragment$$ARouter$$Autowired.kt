package com.quabevo.storymer.module.bank.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this injector up by its class name
class `BankFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as BankFragment
        // A missing "id" keeps the "3" default.
        substitute.type = substitute.arguments?.getString("id", substitute.type) ?: substitute.type
    }
}
