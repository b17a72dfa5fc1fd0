/*
 * Copies the "id" string extra from a CashActivity's launch intent into its productId field when
 * ARouter injects that activity.
 */
package com.quabevo.storymer.module.cash.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CashActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CashActivity
    // Replaces the default productId, leaving null when the intent carries no "id" extra.
    substitute.productId = substitute.intent.getStringExtra("id")
  }
}
