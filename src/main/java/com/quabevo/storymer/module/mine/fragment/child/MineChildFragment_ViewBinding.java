/*
 * Connects a MineChildFragment to its layout. The constructor assigns the mineIconIv field and
 * attaches debouncing click listeners to 21 other views, each calling one fragment method, and
 * keeps each view so unbind can detach it. Ids come from two R classes but are all looked up under
 * the same source view. unbind clears the target, the image field and every listener, and may run
 * only once.
 */
package com.quabevo.storymer.module.mine.fragment.child;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quabevo.storymer.R;

public final class MineChildFragment_ViewBinding implements Unbinder {
  private MineChildFragment target;

  /**
   * Each View field holds a clicked view only so unbind can remove its listener; names do not
   * always match the method, such as equipmentView for onBindSet.
   */
  private View eyeView;

  private View mineBlView;

  private View voucherView;

  private View mineWechatView;

  private View mineChangeView;

  private View mineAboutView;

  private View rateView;

  private View mineInfoView;

  private View mineNoticeView;

  private View cashRecordView;

  private View mineChangePsdView;

  private View mineKfView;

  private View mineCleanCacheView;

  private View equipmentView;

  private View cashView;

  private View privacyView;

  private View mineServiceView;

  private View versionView;

  private View logoutView;

  private View authView;

  private View logout1View;

  public MineChildFragment_ViewBinding(final MineChildFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the view is an ImageView and throws if it is not, so
    // changing that view's class in the layout breaks binding.
    target.mineIconIv = Utils.findRequiredViewAsType(source, R.id.mineIconIv, "field 'mineIconIv'", ImageView.class);
    // Ids are taken from both cn.xyf.epay.R and com.quabevo.storymer.R. Each must resolve to a view in
    // the same layout.
    view = Utils.findRequiredView(source, cn.xyf.epay.R.id.eyeIv, "method 'onEye'");
    eyeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls onEye
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEye();
      }
    });
    // Bindings run in sequence, so one missing id stops the constructor with an exception before
    // the later listeners are attached.
    view = Utils.findRequiredView(source, cn.xyf.epay.R.id.mineBlCl, "method 'onBl'");
    mineBlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBl();
      }
    });
    view = Utils.findRequiredView(source, cn.xyf.epay.R.id.voucherCl, "method 'onVoucher'");
    voucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoucher();
      }
    });
    view = Utils.findRequiredView(source, cn.xyf.epay.R.id.mineWechatCl, "method 'onWechatAuth'");
    mineWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatAuth();
      }
    });
    view = Utils.findRequiredView(source, cn.xyf.epay.R.id.mineChangeCl, "method 'onMineChange'");
    mineChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineChange();
      }
    });
    // The description strings name the target method only for the exception message; renaming a
    // method does not affect lookup.
    view = Utils.findRequiredView(source, R.id.mineAboutCl, "method 'onAbout'");
    mineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateCl, "method 'onRate'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRate();
      }
    });
    // The mineIconCl view triggers onMineInfo, while the mineIconIv field above is bound as a
    // field only, with no click listener.
    view = Utils.findRequiredView(source, R.id.mineIconCl, "method 'onMineInfo'");
    mineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.mineNoticeCl, "method 'onMsg'");
    mineNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsg();
      }
    });
    // cashRecordTv and the later cashTv are separate views calling onCashRecord and onCashTv.
    view = Utils.findRequiredView(source, R.id.cashRecordTv, "method 'onCashRecord'");
    cashRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.mineChangePsdCl, "method 'onChangePsd'");
    mineChangePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePsd();
      }
    });
    view = Utils.findRequiredView(source, R.id.mineKfCl, "method 'onKf'");
    mineKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKf();
      }
    });
    view = Utils.findRequiredView(source, R.id.mineCleanCacheCl, "method 'onCleanCache'");
    mineCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.equipmentBindTv, "method 'onBindSet'");
    equipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindSet();
      }
    });
    view = Utils.findRequiredView(source, cn.xyf.epay.R.id.cashTv, "method 'onCashTv'");
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashTv();
      }
    });
    // The id is spelled privicyCl while the method is onPrivacy; the id has to match the layout's
    // spelling.
    view = Utils.findRequiredView(source, R.id.privicyCl, "method 'onPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.mineServiceCl, "method 'onService'");
    mineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onService();
      }
    });
    view = Utils.findRequiredView(source, R.id.versionCl, "method 'onVersion'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersion();
      }
    });
    // logoutTv and logout1Tv are two ids calling logout and onLogout1; MineNewFragment also binds
    // a logoutTv id, but through its own binding and target.
    view = Utils.findRequiredView(source, R.id.logoutTv, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.authCl, "method 'onAuth'");
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuth();
      }
    });
    view = Utils.findRequiredView(source, cn.xyf.epay.R.id.logout1Tv, "method 'onLogout1'");
    logout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout1();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its image field can still be cleared after this.target is
    // nulled.
    MineChildFragment target = this.target;
    // Calling unbind twice throws here, because the first call nulls the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the image field drops the fragment's reference to that view.
    target.mineIconIv = null;

    // Listeners are removed in the order they were attached, and each view field is then nulled.
    eyeView.setOnClickListener(null);
    eyeView = null;
    mineBlView.setOnClickListener(null);
    mineBlView = null;
    voucherView.setOnClickListener(null);
    voucherView = null;
    mineWechatView.setOnClickListener(null);
    mineWechatView = null;
    mineChangeView.setOnClickListener(null);
    mineChangeView = null;
    mineAboutView.setOnClickListener(null);
    mineAboutView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    mineInfoView.setOnClickListener(null);
    mineInfoView = null;
    mineNoticeView.setOnClickListener(null);
    mineNoticeView = null;
    cashRecordView.setOnClickListener(null);
    cashRecordView = null;
    mineChangePsdView.setOnClickListener(null);
    mineChangePsdView = null;
    mineKfView.setOnClickListener(null);
    mineKfView = null;
    mineCleanCacheView.setOnClickListener(null);
    mineCleanCacheView = null;
    equipmentView.setOnClickListener(null);
    equipmentView = null;
    cashView.setOnClickListener(null);
    cashView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    mineServiceView.setOnClickListener(null);
    mineServiceView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    authView.setOnClickListener(null);
    authView = null;
    // After this last view is cleared, the binding holds no reference to the fragment or its
    // layout.
    logout1View.setOnClickListener(null);
    logout1View = null;
  }
}
