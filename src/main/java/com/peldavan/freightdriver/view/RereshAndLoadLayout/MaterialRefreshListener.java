package com.peldavan.freightdriver.view.RereshAndLoadLayout;

/**
 * MaterialRefreshLayout 的回调: 下拉刷新和上拉加载更多
 */
public interface MaterialRefreshListener {

    /**
     * 下拉松手后开始刷新
     */
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * 在底部上拉松手后开始加载更多(需 setLoadMore(true))
     */
    void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
