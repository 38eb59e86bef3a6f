/*
 * Setup helpers for RecyclerView and BaseQuickAdapter lists. The layout helpers set a layout
 * manager and an adapter, then return the adapter for chaining. vbConfig wires SmartRefreshLayout
 * refresh and load-more callbacks, an empty view and item clicks; its two other overloads reorder
 * their arguments into the main one. vbLoad feeds each loaded page into the adapter, settles the
 * refresh layout and returns the page number to request next.
 */
package com.v.base.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.v.base.R
import com.v.base.VBConfig

/**
 * 垂直列表
 */
fun <T : RecyclerView.Adapter<*>> RecyclerView.vbLinear(adapter: T): T {
    return vbLayoutManager(adapter, LinearLayoutManager(context))
}

/**
 * 水平列表
 */
fun <T : RecyclerView.Adapter<*>> RecyclerView.vbLinearHorizontal(adapter: T): T {
    return vbLayoutManager(adapter, LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
}

/**
 * 网格
 */
fun <T : RecyclerView.Adapter<*>> RecyclerView.vbGrid(adapter: T, spanCount: Int): T {
    return vbLayoutManager(adapter, GridLayoutManager(context, spanCount))
}

fun <T : RecyclerView.Adapter<*>> RecyclerView.vbLayoutManager(
    adapter: T,
    layoutManager: RecyclerView.LayoutManager
): T {
    this.layoutManager = layoutManager
    this.adapter = adapter
    return adapter
}

/**
 * 分割线
 */
fun RecyclerView.vbDivider(block: RecyclerViewItemDecoration.() -> Unit): RecyclerView {
    val decoration = RecyclerViewItemDecoration()
    decoration.block()
    addItemDecoration(decoration)
    return this
}

/**
 * 配置刷新/加载更多与点击事件；refreshLayout 为空时只设置点击，onLoadMore 为空时关闭加载更多。
 * 条目点击经过 ClickEventUtils 防抖
 */
fun BaseQuickAdapter<*, *>.vbConfig(
    refreshLayout: SmartRefreshLayout? = null,
    onRefresh: (() -> Unit)? = null,
    onLoadMore: (() -> Unit)? = null,
    emptyView: View? = null,
    onItemChildClick: ((adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit)? = null,
    onItemClick: ((adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit)? = null
): BaseQuickAdapter<*, *> {
    // Refresh and load-more are switched on or off by whether their callback is given. Passing a
    // layout with no callbacks therefore disables both gestures.
    refreshLayout?.let { layout ->
        layout.setEnableRefresh(onRefresh != null)
        layout.setEnableLoadMore(onLoadMore != null)
        onRefresh?.let { refresh -> layout.setOnRefreshListener { refresh() } }
        onLoadMore?.let { loadMore -> layout.setOnLoadMoreListener { loadMore() } }
    }
    emptyView?.let { setEmptyView(it) }
    // The item callback runs only when ClickEventUtils.isFastClick is true at the moment of the
    // click; child clicks below follow the same rule.
    onItemClick?.let { click ->
        setOnItemClickListener { adapter, view, position ->
            if (ClickEventUtils.isFastClick) click(adapter, view, position)
        }
    }
    onItemChildClick?.let { click ->
        setOnItemChildClickListener { adapter, view, position ->
            if (ClickEventUtils.isFastClick) click(adapter, view, position)
        }
    }
    return this
}

/**
 * 位置参数写法：刷新布局、下拉刷新、加载更多、条目点击，其后为空布局与子控件点击
 */
fun BaseQuickAdapter<*, *>.vbConfig(
    refreshLayout: SmartRefreshLayout?,
    onRefresh: (() -> Unit)?,
    onLoadMore: (() -> Unit)?,
    onItemClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit,
    emptyView: View? = null,
    onItemChildClick: ((adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit)? = null
): BaseQuickAdapter<*, *> = vbConfig(refreshLayout, onRefresh, onLoadMore, emptyView, onItemChildClick, onItemClick)

/**
 * 点击与长按写法：条目点击 onClick（防抖同上），长按 onLongClick（消费该事件）
 */
fun BaseQuickAdapter<*, *>.vbConfig(
    refreshLayout: SmartRefreshLayout?,
    onRefresh: (() -> Unit)?,
    onLoadMore: (() -> Unit)?,
    onClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit,
    onLongClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
): BaseQuickAdapter<*, *> {
    setOnItemLongClickListener { adapter, view, position ->
        onLongClick(adapter, view, position)
        // Returning true consumes the long press.
        true
    }
    // The long-click listener is set outside vbConfig, so it is installed even when refreshLayout
    // is null.
    return vbConfig(refreshLayout, onRefresh, onLoadMore, null, null, onClick)
}

/**
 * 分页加载数据：page 为 1 时替换数据并结束刷新，否则追加并结束加载更多；
 * 返回下一次要请求的页码（本次无数据时不变）。第一页为空且 showEmpty 时显示空布局
 */
@Suppress("UNCHECKED_CAST")
fun BaseQuickAdapter<*, *>.vbLoad(
    list: List<*>?,
    page: Int = 1,
    smartRefreshLayout: SmartRefreshLayout? = null,
    showEmpty: Boolean = true
): Int {
    // The unchecked cast lets a list of any element type be passed to an adapter of any item type.
    // Elements are not checked here.
    val adapter = this as BaseQuickAdapter<Any?, *>
    val data = list ?: emptyList<Any?>()
    if (page <= 1) {
        val recyclerView = recyclerViewOrNull
        // An empty view is inflated only when all of these hold: the first page is empty, no empty
        // view is set yet, the adapter is attached to a RecyclerView that supplies context and
        // parent, and VBConfig names a layout.
        if (data.isEmpty() && showEmpty && !hasEmptyView() && recyclerView != null) {
            val layout = VBConfig.options.recyclerViewEmptyLayout
            if (layout != 0) setEmptyView(LayoutInflater.from(recyclerView.context).inflate(layout, recyclerView, false))
        }
        adapter.setList(data)
        smartRefreshLayout?.finishRefresh()
        // Resetting the no-more-data state lets load-more run again after an earlier page ended
        // the list.
        smartRefreshLayout?.resetNoMoreData()
    } else {
        adapter.addData(data)
        if (data.isEmpty()) smartRefreshLayout?.finishLoadMoreWithNoMoreData()
        else smartRefreshLayout?.finishLoadMore()
    }
    // Page 1 with 20 items returns 2. Page 3 with nothing returns 3, so the same page is requested
    // again on the next load.
    return if (data.isEmpty()) page else page + 1
}

/**
 * 空布局：图片 + 文字
 */
fun vbEmptyView(context: Context, @DrawableRes res: Int, text: String): View {
    // Inflated without a parent; the layout must contain ivEmpty and tvEmpty.
    val view = LayoutInflater.from(context).inflate(R.layout.vb_layout_empty, null)
    view.findViewById<ImageView>(R.id.ivEmpty).setImageResource(res)
    view.findViewById<TextView>(R.id.tvEmpty).text = text
    return view
}
