package com.quabevo.storymer.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import cn.sun.sbaselib.base.BaseResponse;
import cn.sun.sbaselib.widget.title.LoadingPage;
import cn.sun.sbaselib.widget.title.LoadingStatus;

/** The list rules the recycle activity and fragment share. */
final class RecycleHelper {
    /** a page shorter than this is the last one */
    static final int PAGE_SIZE = 10;

    private RecycleHelper() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void setData(BaseQuickAdapter adapter, SmartRefreshLayout refresh, LoadingPage page,
                        boolean isLoadMore, boolean noMore, BaseResponse<?> response) {
        Object data = response == null ? null : response.getData();
        List list = data instanceof List ? new ArrayList((List) data) : new ArrayList();
        if (isLoadMore) {
            adapter.addData(list);
            refresh.finishLoadMore();
        } else {
            adapter.setNewData(list);
            refresh.finishRefresh();
            if (list.isEmpty() && adapter.getHeaderLayoutCount() == 0) {
                page.setStatus(LoadingStatus.STATUS_EMPTY);
            } else {
                page.setVisibility(View.GONE);
            }
        }
        boolean last = noMore || list.size() < PAGE_SIZE;
        refresh.setNoMoreData(last);
        if (noMore) refresh.setEnableLoadMore(false);
    }

    static void showLoading(LoadingPage page) {
        page.setStatus(LoadingStatus.STATUS_LOADING);
    }
}
