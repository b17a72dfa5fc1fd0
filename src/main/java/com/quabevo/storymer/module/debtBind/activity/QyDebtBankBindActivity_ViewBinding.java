/*
 * Hooks six views of a QyDebtBankBindActivity layout to its handlers. commitCl calls commit,
 * bankCl and branchCl call onBank and onBranch, cityTv calls show, and both bankQrIv and backBgIv
 * call showPopPhoto. The constructor wraps each call in a debouncing listener and keeps the view
 * in a field. unbind uses those fields to remove the listeners, clear the references and refuse a
 * second call.
 */
package com.quabevo.storymer.module.debtBind.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.xyf.epay.R;

public final class QyDebtBankBindActivity_ViewBinding implements Unbinder {
    private QyDebtBankBindActivity target;

    /**
     * This field holds commitCl; likewise banClView holds bankCl, branchClView holds branchCl,
     * cityTvView holds cityTv and bankQrIvView holds bankQrIv.
     */
    private View sureBtnView;

    private View banClView;

    private View branchClView;

    private View cityTvView;

    private View bankQrIvView;

    private View backBgIvView;

    public QyDebtBankBindActivity_ViewBinding(QyDebtBankBindActivity target) {
        // Searches under the activity's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public QyDebtBankBindActivity_ViewBinding(final QyDebtBankBindActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing, leaving any earlier listeners in
        // place.
        view = Utils.findRequiredView(source, R.id.commitCl, "method 'commit'");
        sureBtnView = view;
        // The debouncing wrapper drops a click that arrives right after one just handled, so
        // commit is not fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        view = Utils.findRequiredView(source, com.quabevo.storymer.R.id.bankCl, "method 'onBank'");
        banClView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBank();
            }
        });
        view = Utils.findRequiredView(source, com.quabevo.storymer.R.id.branchCl, "method 'onBranch'");
        branchClView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBranch();
            }
        });
        view = Utils.findRequiredView(source, R.id.cityTv, "method 'show'");
        cityTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.show();
            }
        });
        view = Utils.findRequiredView(source, R.id.bankQrIv, "method 'showPopPhoto'");
        bankQrIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopPhoto();
            }
        });
        // Both images call showPopPhoto, so the call itself does not tell the activity which image
        // was tapped.
        view = Utils.findRequiredView(source, R.id.backBgIv, "method 'showPopPhoto'");
        backBgIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopPhoto();
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners capture the constructor's target, so clearing them is what releases the
        // activity from these views.
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
        banClView.setOnClickListener(null);
        banClView = null;
        branchClView.setOnClickListener(null);
        branchClView = null;
        cityTvView.setOnClickListener(null);
        cityTvView = null;
        bankQrIvView.setOnClickListener(null);
        bankQrIvView = null;
        backBgIvView.setOnClickListener(null);
        backBgIvView = null;
    }
}
