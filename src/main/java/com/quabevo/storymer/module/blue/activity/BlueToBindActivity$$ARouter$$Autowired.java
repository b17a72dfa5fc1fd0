/*
 * ARouter's injector for BlueToBindActivity; inject casts its target, so any other object type
 * throws ClassCastException.
 */
package com.quabevo.storymer.module.blue.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills productId from the extra "id" (RouterUtils.launchToBlueBind); keeps the default when it
 * is absent.
 */
public class BlueToBindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BlueToBindActivity substitute = (BlueToBindActivity)target;
    // getStringExtra gives null when the extra is absent or holds a non-string value.
    String id = substitute.getIntent().getStringExtra("id");
    // On null, productId keeps whatever value it had.
    if (id != null) {
      substitute.productId = id;
    }
  }
}
