/*
 * A package-private interface that groups list callbacks: clicks and long clicks on items or their
 * child views, by position, plus loading the next page and refreshing.
 */
package uni.UNIE7FC6F0.listener;

import android.view.View;

interface OnRefreshAndLoadMoreInterface {
    //item子view点击事件
    void onItemChildClick(View view, int position);

    //item子view长点击事件
    void onItemChildLongClick(View view, int position);

    //每个item点击事件
    void onItemClick(View view, int position);

    //item长点击事件
    void onItemLongClick(View view, int position);

    //加载更多
    void onLoadMore(int page);

    //刷新
    void onRefresh();
}
