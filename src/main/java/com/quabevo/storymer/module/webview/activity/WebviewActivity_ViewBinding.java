/*
 * Binds the activity's viewLine field to the view with id viewLine, found in the window's decor
 * view unless another root is given. unbind clears that field, and a second unbind throws
 * IllegalStateException.
 */
package com.quabevo.storymer.module.webview.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
  }
}
