package com.evvevik.common.config

/**
 * 配置变化观察者。
 */
fun interface ConfigObserver {
    // 当某模块下的配置项发生变化时触发回调
    fun onChanged(
        moduleCode: String,
        items: List<ConfigItem>
    )
}
