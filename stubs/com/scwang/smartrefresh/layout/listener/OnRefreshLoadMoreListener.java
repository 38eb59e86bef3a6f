// Replacement of SmartRefreshLayout 1.x: both 1.x listeners in one, usable by the 2.x kernel.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
