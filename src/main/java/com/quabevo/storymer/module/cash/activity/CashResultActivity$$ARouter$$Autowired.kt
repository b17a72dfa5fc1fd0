package com.quabevo.storymer.module.cash.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.bean.CashBean

public class `CashResultActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override public fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CashResultActivity
    // Reads the Serializable under "data" (RouterUtils sends withSerializable). The result is null when the extra is absent.
    substitute.cash = substitute.getIntent().getSerializableExtra("data") as CashBean?
  }

}
