package com.quabevo.storymer.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.sun.sbaselib.mvp.BaseMvp;

/**
 * Base of the app's dialogs: the layout with its bindings, an optional presenter from
 * initPresenter(), then initView().
 */
public abstract class SunBaseDialogFragment<P extends BaseMvp.RxPresenter> extends DialogFragment {
    protected P mPresenter;
    protected Activity mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract P initPresenter();

    protected void initView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mPresenter = initPresenter();
        if (mPresenter != null) mPresenter.attachView(mContext, this);
        initView();
    }

    /** shows even after the host saved its state (the commit may then be lost) */
    public void showAllowingLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) mPresenter.detachView();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
