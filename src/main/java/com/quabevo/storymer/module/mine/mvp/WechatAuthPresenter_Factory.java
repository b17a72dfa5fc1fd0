/*
 * Supplies WechatAuthPresenter objects to Dagger through one stateless factory: create() always
 * hands back the same shared instance, while get() and newWechatAuthPresenter() each build a new
 * presenter on every call.
 */
package com.quabevo.storymer.module.mine.mvp;

import dagger.internal.Factory;

public final class WechatAuthPresenter_Factory implements Factory<WechatAuthPresenter> {
  private static final WechatAuthPresenter_Factory INSTANCE = new WechatAuthPresenter_Factory();

  @Override
  public WechatAuthPresenter get() {
    return new WechatAuthPresenter();
  }

  public static WechatAuthPresenter_Factory create() {
    return INSTANCE;
  }

  public static WechatAuthPresenter newWechatAuthPresenter() {
    return new WechatAuthPresenter();
  }
}
