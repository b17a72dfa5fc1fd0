/*
 * Copies routing extras into a CashRecordActivity by fetching the router's SerializationService,
 * casting the target and setting productId from the "id" string extra.
 */
package com.quabevo.storymer.module.cash.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `CashRecordActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override public fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject receives any other type.
    val substitute = target as CashRecordActivity
    // A missing "id" extra keeps the default "2".
    substitute.getIntent().getStringExtra("id")?.let { substitute.productId = it }
  }

}
