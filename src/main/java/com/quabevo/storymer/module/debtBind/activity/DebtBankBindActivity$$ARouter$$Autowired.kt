/*
 * Generated-style ARouter injector for DebtBankBindActivity: inject casts the target, looks up the
 * SerializationService, then copies the "id" and "recordId" intent extras into productId and
 * idCard.
 */
package com.quabevo.storymer.module.debtBind.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix
class `DebtBankBindActivity$$ARouter$$Autowired`(
) : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DebtBankBindActivity
    // getStringExtra returns null for an absent extra, so a missing key replaces the field's
    // default with null.
    substitute.productId = substitute.intent.getStringExtra("id")
    substitute.idCard = substitute.intent.getStringExtra("recordId")
  }
}
