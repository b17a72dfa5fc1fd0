/*
 * ARouter's injector for BlueBindListFragment, reading from the fragment's arguments bundle; a
 * target of another type throws ClassCastException.
 */
package com.quabevo.storymer.module.blue.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills productId from the fragment's argument "id" (RouterUtils.getBlueBindList); keeps the
 * default when it is absent.
 */
public class BlueBindListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BlueBindListFragment substitute = (BlueBindListFragment)target;
    // With no arguments bundle, nothing is read.
    if (substitute.getArguments() != null) {
      // The two-argument getString returns the current productId when "id" is missing or mapped to
      // null.
      substitute.productId = substitute.getArguments().getString("id", substitute.productId);
    }
  }
}
