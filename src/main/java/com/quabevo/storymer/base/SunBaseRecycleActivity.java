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
import cn.sun.sbaselib.widget.title.LoadingPage;

/**
 * A screen that is one refreshable, pageable list (layout base_recycle_layout): header and footer
 * slots, the list, and the empty/loading page over it.
 */
public abstract class SunBaseRecycleActivity<P extends BaseMvp.RxPresenter, A extends BaseQuickAdapter, T> extends SunBaseActivity<P> {
    protected A mAdapter;
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;
    protected LoadingPage mLoadPage;
    protected FrameLayout mFlHeader;
    protected FrameLayout mFlBottom;
    protected View baseLine;

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycle_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mLoadPage = findViewById(R.id.loadPage);
        mFlHeader = findViewById(R.id.flHeader);
        mFlBottom = findViewById(R.id.flBottom);
        baseLine = findViewById(R.id.baseLine);
    }

    /** shows the adapter's rows; pull refreshes (getData), the end loads the next page (getLoadMore) */
    protected void init(A adapter) {
        mAdapter = adapter;
        if (mRecyclerView.getLayoutManager() == null) mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(layout -> getData());
        mRefreshLayout.setOnLoadMoreListener(layout -> getLoadMore());
    }

    public void getLoadMore() {
    }

    /**
     * Hands a page to the list: a refresh replaces the rows, a load-more appends them. noMore: the
     * list is whole (no paging). An empty first page shows the empty page.
     */
    @SuppressWarnings("unchecked")
    protected void setData(boolean isLoadMore, boolean noMore, BaseResponse<?> response) {
        dismissDialog();
        RecycleHelper.setData(mAdapter, mRefreshLayout, mLoadPage, isLoadMore, noMore, response);
    }

    public void showCompleted() {
        mLoadPage.setVisibility(View.GONE);
    }

    public void showLoading() {
        RecycleHelper.showLoading(mLoadPage);
    }

    public void refreshCompleted() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefreshFail(BaseResponse entity) {
        refreshCompleted();
        super.onRefreshFail(entity);
    }

    public void onLoadFail(BaseResponse entity) {
        refreshCompleted();
        super.onRefreshFail(entity);
    }

    @Override
    public void onError(String msg, boolean isToast) {
        refreshCompleted();
        super.onError(msg, isToast);
    }
}
