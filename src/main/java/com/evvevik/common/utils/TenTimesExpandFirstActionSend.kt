/*
 * Sends a send_param message with operator openNextPeriodSuccess to Flutter; null engine bindings
 * send nothing.
 */
package com.evvevik.common.utils

import com.evvevik.flutter_middleware.commonui.BindEngine

/**
 * 通知 Flutter 开通下一期成功
 */
internal class TenTimesExpandFirstActionSend(private val engineBindings: BindEngine?) : () -> Unit {
    override fun invoke() {
        engineBindings?.sendData(
            "send_param", mapOf("operator" to "openNextPeriodSuccess")
        )
    }
}
