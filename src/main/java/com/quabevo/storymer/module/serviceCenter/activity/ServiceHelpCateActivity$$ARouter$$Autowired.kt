/*
 * Fills a ServiceHelpCateActivity's data field from its launch intent by reading the data extra as
 * a ServiceBean.ServiceKfBean; if the extra is missing, data is left null.
 */
package com.quabevo.storymer.module.serviceCenter.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quabevo.storymer.bean.ServiceBean

class `ServiceHelpCateActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject is given any other object.
    val substitute = target as ServiceHelpCateActivity
    // launchHelpCenter sends the hotline with withSerializable("data").
    substitute.data = substitute.intent.getSerializableExtra("data") as ServiceBean.ServiceKfBean?
  }
}
