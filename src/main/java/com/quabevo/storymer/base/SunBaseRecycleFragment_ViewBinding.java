/*
 * Finds five views of a SunBaseRecycleFragment inside a source view and stores them in the
 * fragment's fields. unbind later sets those fields to null again. The constructor must run first,
 * and unbind can run only once: a second call finds the target already null and throws.
 */
package com.quabevo.storymer.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.xyf.epay.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SunBaseRecycleFragment_ViewBinding implements Unbinder {
  private SunBaseRecycleFragment target;

  public SunBaseRecycleFragment_ViewBinding(SunBaseRecycleFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error. The refreshLayout and recyclerView ids come from
    // the imported R class, while the other three come from the package's own R.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFlBottom = Utils.findRequiredViewAsType(source, com.quabevo.storymer.R.id.flBottom, "field 'mFlBottom'", FrameLayout.class);
    target.baseLine = Utils.findRequiredView(source, com.quabevo.storymer.R.id.baseLine, "field 'baseLine'");
    target.mFlHeader = Utils.findRequiredViewAsType(source, com.quabevo.storymer.R.id.flHeader, "field 'mFlHeader'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // repeated call fails at the check and the binding stops holding the fragment.
    SunBaseRecycleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mFlBottom = null;
    target.baseLine = null;
    target.mFlHeader = null;
    target.mRecyclerView = null;
  }
}
