/*
 * Binds a SmartRefreshLayout, a RecyclerView and a BaseQuickAdapter into one paged list.
 * Builder.create attaches the layout manager and adapter and forwards item clicks to an
 * OnRefreshAndLoadMoreListener. It also hooks the pull-to-refresh and load-more gestures to that
 * listener and can trigger a first refresh once the view is ready. The caller fetches data in the
 * listener callbacks and hands the result back through load or error on the returned manager. The
 * page counter is shared between these paths: a refresh resets it to 1, load-more passes it to the
 * listener, and load advances it. recyclerView, adapter, refreshLayout and listener must all be
 * set before create, because create and the callbacks use them directly.
 */
package uni.UNIE7FC6F0.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.evvevik.common.utils.CommonContextUtilsKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import uni.UNIE7FC6F0.listener.OnRefreshAndLoadMoreListener;

public class SmRecyclerViewManager {
    private BaseQuickAdapter adapter;
    private OnRefreshAndLoadMoreListener listener;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private boolean openCreateRefresh = true;//是否创建成功后刷新,不设置时为true
    private boolean openAutoRefresh = false;//是否开启自动刷新（会有刷新的动画）,不设置时为false
    private boolean openRefresh = true;//是否开启下拉刷新，不设置时为true
    private boolean openLoadMore = true;//是否开启加载更多，不设置时为true
    /**
     * Number of the next page to request. It starts at 1, a refresh resets it to 1, and load
     * advances it after a non-empty result.
     */
    private int page = 1;
    public void setPage(int page) {
        // The next load call reads this value to choose between replacing and appending, so it
        // must match the page the data belongs to.
        this.page = page;
    }

    /***
     * 封装了对返回数据的判读：第一页设置新数据，之后的页追加数据
     * ****/
    public void load(List data) {
        // Re-applied on every call, which undoes the load-more disable left by an earlier empty
        // first page.
        refreshLayout.setEnableLoadMore(openLoadMore);
        // Page 1 means the data answers a refresh, so it replaces the whole list instead of being
        // appended.
        if (page==1){
            adapter.setNewInstance(data);//通过BaseRecyclerViewAdapterHelper提供的setNewInstance方法设置新数据
            // The empty view appears only when there is no header or footer and an emptyView was
            // supplied. Only in that case is load-more turned off, because there is nothing to
            // page after.
            if ((data.isEmpty()&&adapter.getHeaderLayout()==null&&adapter.getFooterLayout()==null)){
                if (emptyView!=null){
                    adapter.setEmptyView(emptyView);//设置数据为空时显示的布局
                    refreshLayout.setEnableLoadMore(false);//数据为空时禁用加载更多功能
                }
            }
            refreshLayout.finishRefresh();//结束刷新
        }else {
            refreshLayout.finishLoadMore();//结束加载更多
            adapter.addData(data);//通过BaseRecyclerViewAdapterHelper提供的addData方法添加数据
        }
        // Example: a refresh returns 10 items, so page goes from 1 to 2 and the next load-more
        // asks for page 2. An empty result leaves page unchanged, so the same page is asked for
        // again. With load-more off, page stays 1 and every result replaces the list.
        if (!data.isEmpty()&&openLoadMore){
            page++;
        }
    }

    /**
     * 请求失败时不改变页数，只结束刷新跟加载更多动画，并提示错误信息
     * ****/
    public void error(String msg){
        // Both animations are ended because the caller does not say which request failed. page is
        // not changed, so a retry asks for the same page.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        CommonContextUtilsKt.toast(msg);
    }

    /**
     * Collects the views, adapter and flags; its defaults match the manager's field defaults.
     */
    public static class Builder{
        private BaseQuickAdapter adapter;
        private OnRefreshAndLoadMoreListener listener;
        private View emptyView;
        private SmartRefreshLayout refreshLayout;
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView recyclerView;
        private boolean isCreateRefresh = true;
        private boolean isOpenAutoRefresh = false;
        private boolean isOpenRefresh = true;
        private boolean isOpenLoadMore = true;

        public Builder(){

        }
        /***
         * 自定义LayoutManager，传一个RecyclerView的LayoutManager，不传有默认LinearLayoutManager***/

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }
        /***
         * 设置SmartRefreshLayout控件*****/
        public Builder setRefreshLayout(SmartRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
            return this;
        }

        /***
         * 设置空数据加载View******/
        public Builder setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        /***
         * 设置RecyclerView 控件*****/
        public Builder setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        /***
         * 设置刷新以及加载更多监听器（所有的事件响应会在这个监听器中实现）***/
        public Builder setListener(OnRefreshAndLoadMoreListener listener) {
            this.listener = listener;
            return this;
        }

        /****
         * 当前界面打开时是否开启自动刷新（会有刷新的动画）***/
        public Builder setOpenAutoRefresh(boolean openAutoRefresh) {
            isOpenAutoRefresh = openAutoRefresh;
            return this;
        }


        /******
         * 创建后是否立即刷新，不设置时为true**/
        public Builder setOpenCreateRefresh(boolean createRefresh) {
            isCreateRefresh = createRefresh;
            return this;
        }

        /******
         * 是否开启下拉刷新，不设置时为true**/
        public Builder setOpenRefresh(Boolean openRefresh) {
            isOpenRefresh = openRefresh;
            return this;
        }

        /******
         * 是否开启加载更多，不设置时为true**/
        public Builder setOpenLoadMore(Boolean openLoadMore) {
            isOpenLoadMore = openLoadMore;
            return this;
        }
        /******
         * 设置RecyclerViewAdapter*****/
        public Builder setAdapter(BaseQuickAdapter adapter) {
            this.adapter = adapter;
            return this;
        }
        public SmRecyclerViewManager create(Context context){
            SmRecyclerViewManager manager = new SmRecyclerViewManager();
            manager.openAutoRefresh = isOpenAutoRefresh;
            manager.openRefresh = isOpenRefresh;
            manager.openLoadMore = isOpenLoadMore;
            manager.emptyView = emptyView;
            // The default is stored back into the builder, so a second create on the same builder
            // reuses that LinearLayoutManager.
            if (layoutManager==null){
                layoutManager = new LinearLayoutManager(context);
            }
            manager.layoutManager = layoutManager;
            // These null checks only guard the copies into the manager; the wiring below uses
            // recyclerView, adapter and refreshLayout without checks.
            if (refreshLayout!=null){
                manager.refreshLayout = refreshLayout;
            }if (recyclerView!=null){
                manager.recyclerView = recyclerView;
            }
            if (listener!=null){
                manager.listener = listener;
            }
            if (adapter!=null){
                manager.adapter = adapter;
            }
            // The RecyclerView gets the builder's layout manager and adapter, which are the same
            // objects the manager now holds.
            recyclerView.setLayoutManager(layoutManager);//设置RecyclerView的管理器
            recyclerView.setAdapter(adapter);
            adapter.onAttachedToRecyclerView(recyclerView);
            //列表项单击事件
            adapter.setOnItemClickListener(new OnItemClickListener() {
                // The listener is the builder's own field, captured at the time of the click, so
                // it must be non-null before any item is tapped.
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    listener.onItemClick(view,position);
                }
            });
            //列表项长按事件
            adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    listener.onItemLongClick(view,position);
                    // Returning true marks the long press as handled, so the item's normal click
                    // does not also fire.
                    return true;
                }
            });
            //列表项内部Childview 单击事件
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    listener.onItemChildClick(view,position);
                }
            });
            //列表项内部Childview 长按事件
            adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                    listener.onItemChildLongClick(view,position);
                    return true;
                }
            });
            refreshLayout.setEnableLoadMore(isOpenLoadMore);
            refreshLayout.setEnableRefresh(isOpenRefresh);
            if (isCreateRefresh){
                // Posting runs after create has returned and the listeners below are attached.
                // autoRefresh then goes through the OnRefreshListener, which resets page and shows
                // the animation; the else branch calls onRefresh directly, with no animation and
                // no page reset.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isOpenAutoRefresh){
                            refreshLayout.autoRefresh();
                        }else {
                            listener.onRefresh();
                        }
                    }
                });
            }
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // page is reset before the listener is asked, so the data that comes back
                    // through load replaces the list.
                    manager.page = 1;
                    listener.onRefresh();
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The current page is passed to the listener; load moves it forward once that
                    // page's data arrives.
                    listener.onLoadMore(manager.page);
                }
            });
            return manager;
        }

    }
}
