/*
 * Keeps the active VBConfigOptions, which only init replaces, and copies the refresh options into
 * SmartRefreshLayout's global defaults.
 */
package com.v.base

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 全局配置，Application 中调用 init 一次
 */
object VBConfig {

    @JvmStatic
    var options: VBConfigOptions = VBConfigOptions.Builder().build()
        /**
         * Until init runs, readers get the Builder defaults.
         */
        private set

    @JvmStatic
    fun init(options: VBConfigOptions) {
        this.options = options
        // 全局的刷新头和加载尾
        options.smartRefreshHeader?.let { creator ->
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> creator(context, layout) }
        }
        options.smartRefreshFooter?.let { creator ->
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> creator(context, layout) }
        }
        // The initializer reads the options passed to this init call, and a later init installs a
        // new one.
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            layout.setEnableOverScrollDrag(options.refreshScrollDrag)
        }
    }
}
