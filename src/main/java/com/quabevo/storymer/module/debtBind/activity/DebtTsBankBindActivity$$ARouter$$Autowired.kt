/*
 * Copies string extras from the activity's intent into its fields when ARouter injection runs:
 * "id" to productId, "name" to name, "data1" to nameHide, "data" to idCard, "type" to sourceType
 * and "status" to openType. A missing extra yields null, which replaces the field's default.
 */
package com.quabevo.storymer.module.debtBind.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DebtTsBankBindActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is handed any object other than a DebtTsBankBindActivity.
        val substitute = target as DebtTsBankBindActivity
        substitute.productId = substitute.intent.getStringExtra("id")
        substitute.name = substitute.intent.getStringExtra("name")
        substitute.nameHide = substitute.intent.getStringExtra("data1")
        substitute.idCard = substitute.intent.getStringExtra("data")
        substitute.sourceType = substitute.intent.getStringExtra("type")
        substitute.openType = substitute.intent.getStringExtra("status")
    }
}
