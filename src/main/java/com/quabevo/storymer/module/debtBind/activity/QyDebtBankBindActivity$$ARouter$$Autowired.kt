/*
 * Copies the "id" intent extra into QyDebtBankBindActivity's productId when ARouter injects that
 * activity, which it does from initViews before productId is first read.
 */
package com.quabevo.storymer.module.debtBind.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `QyDebtBankBindActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null


  override fun inject(target: Any?) {
      serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as QyDebtBankBindActivity
    // getStringExtra returns null when the extra is missing, so the default "3" is replaced by
    // null in that case.
    substitute.productId = substitute.intent.getStringExtra("id")
  }
}
