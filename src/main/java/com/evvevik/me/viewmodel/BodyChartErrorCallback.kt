/*
 * Wraps a caught throwable as a no-argument callback for error handling.
 */
package com.evvevik.me.viewmodel

/**
 * @Description:身体数据--错误回调
 */
class BodyChartErrorCallback(private val throwable: Throwable) :  () -> Unit {
    override fun invoke() {

    }

}
