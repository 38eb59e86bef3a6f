/*
 * Stateless no-op receiver for the calendar-add result, so the result is ignored.
 */
package com.evvevik.home

/**
 * 添加日历事件结果-不做处理
 */
object ItemVideoPlayEmptyCallback : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {

    }
}
