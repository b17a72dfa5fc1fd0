package com.quabevo.storymer.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quabevo.storymer.App;
import com.quabevo.storymer.R;
import com.quabevo.storymer.dragger.component.DaggerFragmentComponent;
import com.quabevo.storymer.dragger.component.FragmentComponent;
import com.quabevo.storymer.dragger.module.FragmentModule;
import com.quabevo.storymer.widget.dialog.ComDialog;
import com.quabevo.storymer.widget.title.ComTitle;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.sun.sbaselib.base.BaseFragment;
import cn.sun.sbaselib.base.BaseResponse;
import cn.sun.sbaselib.mvp.BaseMvp;
import cn.sun.sbaselib.utils.ToastUtil;
import cn.sun.sbaselib.utils.Utils;
import cn.sun.sbaselib.widget.title.LoadingPage;
import cn.sun.sbaselib.widget.title.LoadingStatus;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the app's fragments: title bar (hidden until set), the layout with the empty/loading
 * page over it, Dagger injection, presenter attach, then initViews.
 */
public abstract class SunBaseFragment<P extends BaseMvp.RxPresenter> extends BaseFragment {
    protected P mPresenter;
    protected Activity mContext;
    protected ComTitle mComTitle;
    protected ComDialog mComToastDialog;
    protected LoadingPage mLoadPage;
    private FragmentComponent fragmentComponent;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract void initInject();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mComTitle = new ComTitle(getContext());
        root.addView(mComTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(getContext());
        body.addView(inflater.inflate(getLayoutId(), body, false), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mLoadPage = new LoadingPage(getContext());
        mLoadPage.setVisibility(View.GONE);
        body.addView(mLoadPage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initInject();
        if (mPresenter != null) mPresenter.attachView(mContext, this);
        initViews();
    }

    protected void initViews() {
    }

    public void getData() {
    }

    public FragmentComponent getFragmentComponent() {
        if (fragmentComponent == null) {
            fragmentComponent = DaggerFragmentComponent.builder()
                    .appComponent(App.getInstance().getAppComponent())
                    .fragmentModule(new FragmentModule(this))
                    .build();
        }
        return fragmentComponent;
    }

    protected <T> void startHttpTask(Observable<T> ob, DisposableObserver<T> observer) {
        disposables.add(ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeWith(observer));
    }

    public void hideTitle() {
        mComTitle.setVisibility(View.GONE);
        // out of the tree too, so a layout's own titleBackTv (the home header) is the one found by id
        if (mComTitle.getParent() != null) ((ViewGroup) mComTitle.getParent()).removeView(mComTitle);
    }

    public void showDialog() {
        if (mContext == null || mContext.isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new ProgressDialog(mContext);
        loadingDialog.setMessage("加载中...");
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void dismissDialog() {
        Utils.dismiss(loadingDialog);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    public void showToast(int resId) {
        ToastUtil.showToast(mContext, resId);
    }

    public void showCompleted() {
        mLoadPage.setVisibility(View.GONE);
    }

    public void showLoading() {
        mLoadPage.setStatus(LoadingStatus.STATUS_LOADING);
    }

    public void showError(String msg) {
        mLoadPage.setStatus(LoadingStatus.STATUS_ERROR);
        showToast(msg);
    }

    public void refreshCompleted() {
    }

    public void onRefreshFail(BaseResponse entity) {
        dismissDialog();
        refreshCompleted();
        if (entity == null) return;
        if (entity.getCode() == SunBaseActivity.CODE_LOGOUT && mContext instanceof SunBaseActivity) {
            ((SunBaseActivity<?>) mContext).logout(entity);
        } else {
            showToast(entity.getMsg());
        }
    }

    public void onError(String msg, boolean isToast) {
        dismissDialog();
        refreshCompleted();
        if (isToast) showToast(msg);
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        Utils.dismiss(mComToastDialog);
        disposables.clear();
        if (mPresenter != null) mPresenter.detachView();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
