/*
 * Copies the "type" and "data" intent extras into DebtBankActivity's fields when ARouter injects
 * that activity.
 */
package com.quabevo.storymer.module.debtBind.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills DebtBankActivity's fields from its intent extras; ARouter finds this class by its name
class `DebtBankActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DebtBankActivity
        // A missing "type" extra leaves the field's current value, which is 0 unless set earlier.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        // getStringExtra returns null for a missing "data" extra, which replaces the empty
        // default.
        substitute.bankName = substitute.intent.getStringExtra("data")
    }
}
