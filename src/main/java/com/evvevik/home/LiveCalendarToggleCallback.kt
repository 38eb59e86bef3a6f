/*
 * Receives the result of adding a calendar event and ignores it.
 */
package com.evvevik.home

/**
 * 添加系统日历事件的结果回调，结果不做处理
 */
internal object LiveCalendarToggleCallback : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
    }
}
