package com.quabevo.storymer.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quabevo.storymer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.sun.sbaselib.base.BaseResponse;
import cn.sun.sbaselib.mvp.BaseMvp;

/**
 * A fragment that is one refreshable, pageable list (layout base_recycle_layout; its views are
 * bound by SunBaseRecycleFragment_ViewBinding).
 */
public abstract class SunBaseRecycleFragment<P extends BaseMvp.RxPresenter, A extends BaseQuickAdapter, T> extends SunBaseFragment<P> {
    protected A mAdapter;
    protected SmartRefreshLayout mRefreshLayout;
    protected FrameLayout mFlBottom;
    protected View baseLine;
    protected FrameLayout mFlHeader;
    protected RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycle_layout;
    }

    protected void init(A adapter) {
        mAdapter = adapter;
        if (mRecyclerView.getLayoutManager() == null) mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(layout -> getData());
        mRefreshLayout.setOnLoadMoreListener(layout -> getLoadMore());
    }

    public void getLoadMore() {
    }

    /** a refresh replaces the rows, a load-more appends; noMore: the list is whole (no paging) */
    protected void setData(boolean isLoadMore, boolean noMore, BaseResponse<?> response) {
        dismissDialog();
        RecycleHelper.setData(mAdapter, mRefreshLayout, mLoadPage, isLoadMore, noMore, response);
    }

    @Override
    public void showLoading() {
        RecycleHelper.showLoading(mLoadPage);
    }

    @Override
    public void refreshCompleted() {
        if (mRefreshLayout == null) return;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    public void onLoadFail(BaseResponse entity) {
        onRefreshFail(entity);
    }
}
