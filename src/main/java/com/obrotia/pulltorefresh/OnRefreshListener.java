package com.obrotia.pulltorefresh;

import android.view.View;

/**
 * 下拉刷新、上拉加载的回调
 */
public interface OnRefreshListener<V extends View> {

    /**
     * 在列表顶部下拉并松开后调用
     */
    public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    /**
     * 在列表底部上拉并松开后调用
     */
    public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
