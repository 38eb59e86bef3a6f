/*
 * Holds framework settings that other classes read through VBConfig.options. Each Builder setter
 * returns the builder for chaining, and build hands the builder to the constructor. Because values
 * are copied there, later builder changes miss options already built, while the var fields can
 * still be changed afterwards.
 */
package com.v.base

import android.content.Context
import androidx.annotation.LayoutRes
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.v.base.net.VBNetOptions

/**
 * 框架配置项，字段在构造时从 Builder 读取一次
 */
class VBConfigOptions(builder: Builder) {

    //网络
    var netOptions: VBNetOptions? = builder.netOptions

    //状态栏颜色
    var statusBarColor = builder.statusBarColor

    //下拉刷新越界拖动
    var refreshScrollDrag = builder.refreshScrollDrag

    //点击间隔(毫秒)
    var clickTime = builder.clickTime

    //全局刷新头/加载尾
    var smartRefreshHeader = builder.smartRefreshHeader
    var smartRefreshFooter = builder.smartRefreshFooter

    //列表空布局
    var recyclerViewEmptyLayout = builder.recyclerViewEmptyLayout

    //标题栏
    var toolbarLine = builder.toolbarLine
    var toolbarBackRes = builder.toolbarBackRes
    var toolbarTitleColor = builder.toolbarTitleColor
    var toolbarColor = builder.toolbarColor

    //图片加载
    var errorResId = builder.errorResId
    var placeholderResId = builder.placeholderResId

    class Builder {
        internal var netOptions: VBNetOptions? = null
        /**
         * VBActivity parses this with Color.parseColor, and a string it can't parse falls back to
         * white.
         */
        internal var statusBarColor = "#ffffff"
        internal var refreshScrollDrag = true
        internal var clickTime = 500L
        /**
         * Left null, VBConfig.init keeps SmartRefreshLayout's own default header, and the same
         * holds for the footer below.
         */
        internal var smartRefreshHeader: ((Context, RefreshLayout) -> RefreshHeader)? = null
        internal var smartRefreshFooter: ((Context, RefreshLayout) -> RefreshFooter)? = null
        internal var recyclerViewEmptyLayout = R.layout.vb_layout_empty
        internal var toolbarLine = true
        internal var toolbarBackRes = R.mipmap.vb_ic_back_black
        /**
         * 0xFF333333 exceeds Int.MAX_VALUE and so is a Long literal. toInt keeps its low 32 bits
         * as the colour int.
         */
        internal var toolbarTitleColor = 0xFF333333.toInt()
        internal var toolbarColor = 0xFFFFFFFF.toInt()
        internal var errorResId = R.drawable.vb_img_placeholder
        internal var placeholderResId = R.drawable.vb_img_placeholder

        /**
         * VBApi reads the net options once, when the API is first built.
         */
        fun setNetOptions(netOptions: VBNetOptions): Builder {
            this.netOptions = netOptions
            return this
        }

        fun setStatusBarColor(color: String): Builder {
            this.statusBarColor = color
            return this
        }

        fun setRefreshScrollDrag(enable: Boolean): Builder {
            this.refreshScrollDrag = enable
            return this
        }

        fun setClickTime(time: Long): Builder {
            this.clickTime = time
            return this
        }

        fun setSmartRefreshHeader(creator: (Context, RefreshLayout) -> RefreshHeader): Builder {
            this.smartRefreshHeader = creator
            return this
        }

        fun setSmartRefreshFooter(creator: (Context, RefreshLayout) -> RefreshFooter): Builder {
            this.smartRefreshFooter = creator
            return this
        }

        fun setRecyclerViewEmptyLayout(@LayoutRes layout: Int): Builder {
            this.recyclerViewEmptyLayout = layout
            return this
        }

        fun setToolbarLine(show: Boolean): Builder {
            this.toolbarLine = show
            return this
        }




        /**
         * Each call makes a new VBConfigOptions from the builder's values at that moment.
         */
        fun build(): VBConfigOptions {
            return VBConfigOptions(this)
        }
    }
}
