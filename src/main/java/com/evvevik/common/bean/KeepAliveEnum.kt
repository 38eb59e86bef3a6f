/*
 * Keep-alive settings items, each pairing a string key with a display title.
 */
package com.evvevik.common.bean

enum class KeepAliveEnum(val key: String, val title: String) {
    BATTERY_OPTIMIZATION("1", "忽略电池优化"),
    BACKGROUNDER("2", "后台运行设置"),
    POWER_SAVING_MODE("3", "省电模式设置"),
    MULTI_WINDOW("4", "浮窗设置")
}
