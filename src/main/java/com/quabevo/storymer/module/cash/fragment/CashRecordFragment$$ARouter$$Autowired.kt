/*
 * Copies the "id" and "date" fragment arguments into CashRecordFragment's productId and date
 * fields whenever ARouter injects that fragment.
 */
package com.quabevo.storymer.module.cash.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this injector up by its class name
class `CashRecordFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CashRecordFragment
        // Both reads use !!, so the fragment must carry an arguments Bundle; a missing key gives
        // null and overwrites the field's default, such as productId's "2".
        substitute.productId = substitute.arguments!!.getString("id")
        substitute.date = substitute.arguments!!.getString("date")
    }
}
