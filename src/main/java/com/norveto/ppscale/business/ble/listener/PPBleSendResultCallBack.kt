/*
 * A single-method interface, so Kotlin callers can pass a lambda that receives the success flag.
 */
package com.norveto.ppscale.business.ble.listener

/**
 * 指令发送结果
 */
fun interface PPBleSendResultCallBack {
    fun onResult(isSuccess: Boolean)
}
