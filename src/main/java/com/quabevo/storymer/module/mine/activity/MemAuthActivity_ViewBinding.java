/*
 * Looks up the xTabLayout and viewPager views of a MemAuthActivity by id and stores them in its
 * fields. Binding fails at once if either view is missing or has another type. unbind clears both
 * fields and can be called only once.
 */
package com.quabevo.storymer.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sun.sbaselib.widget.tablayout.CommonTabLayout;
import cn.xyf.epay.R;

public final class MemAuthActivity_ViewBinding implements Unbinder {
  private MemAuthActivity target;

  @UiThread
  public MemAuthActivity_ViewBinding(MemAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemAuthActivity_ViewBinding(MemAuthActivity target, View source) {
    this.target = target;

    target.xTabLayout = Utils.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the activity's fields can still be nulled after this.target is cleared.
    MemAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTabLayout = null;
    target.viewPager = null;
  }
}
