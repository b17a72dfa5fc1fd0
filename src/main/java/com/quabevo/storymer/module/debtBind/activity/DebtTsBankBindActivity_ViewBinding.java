/*
 * Wires six click targets in a DebtTsBankBindActivity layout. bankCommitTv calls commit, sendCode
 * calls getCode, bankTv and branchTv call onBank and onBranch, linkLay calls show, and photoFl
 * calls showPopPhoto. Every call goes through a debouncing listener. Each view is kept in a field
 * so unbind can later remove its listener and drop the reference.
 */
package com.quabevo.storymer.module.debtBind.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.xyf.epay.R;

public final class DebtTsBankBindActivity_ViewBinding implements Unbinder {
    private DebtTsBankBindActivity target;

    /**
     * Field names differ from the ids: sureBtnView holds bankCommitTv, loginGetCodeTvView holds
     * sendCode, banClView holds bankTv, branchClView holds branchTv, cityTvView holds linkLay and
     * bankQrIvView holds photoFl.
     */
    private View sureBtnView;

    private View loginGetCodeTvView;

    private View banClView;

    private View branchClView;

    private View cityTvView;

    private View bankQrIvView;

    public DebtTsBankBindActivity_ViewBinding(DebtTsBankBindActivity target) {
        // The activity's decor view is the search root, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DebtTsBankBindActivity_ViewBinding(final DebtTsBankBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws for a missing id, so all six must exist in the layout or binding
        // stops partway.
        view = Utils.findRequiredView(source, R.id.bankCommitTv, "method 'commit'");
        sureBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        view = Utils.findRequiredView(source, R.id.sendCode, "method 'getCode'");
        loginGetCodeTvView = view;
        // The debounce keeps a fast double tap on sendCode from calling getCode twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        view = Utils.findRequiredView(source, com.quabevo.storymer.R.id.bankTv, "method 'onBank'");
        banClView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBank();
            }
        });
        view = Utils.findRequiredView(source, com.quabevo.storymer.R.id.branchTv, "method 'onBranch'");
        branchClView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBranch();
            }
        });
        view = Utils.findRequiredView(source, R.id.linkLay, "method 'show'");
        cityTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.show();
            }
        });
        view = Utils.findRequiredView(source, R.id.photoFl, "method 'showPopPhoto'");
        bankQrIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopPhoto();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind again throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The anonymous listeners hold the constructor's target parameter, so removing them is
        // what stops these views from keeping the activity reachable.
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
        loginGetCodeTvView.setOnClickListener(null);
        loginGetCodeTvView = null;
        banClView.setOnClickListener(null);
        banClView = null;
        branchClView.setOnClickListener(null);
        branchClView = null;
        cityTvView.setOnClickListener(null);
        cityTvView = null;
        bankQrIvView.setOnClickListener(null);
        bankQrIvView = null;
    }
}
