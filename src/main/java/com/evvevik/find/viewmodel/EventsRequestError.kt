/*
 * Callback for a failed events request, and invoking it does nothing.
 */
package com.evvevik.find.viewmodel

/**
 * 活动列表请求出错时的回调，不做额外处理
 */
internal class EventsRequestError(private val throwable: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
