package com.evvevik.course.viewmodel

/**
 * 错误回调类
 */
internal class VipPriceErrorCallback(private val throwable: Throwable) : () -> Unit {
    /**
     * Invoking this callback has no effect, whatever throwable it holds.
     */
    override fun invoke() {
    }
}
