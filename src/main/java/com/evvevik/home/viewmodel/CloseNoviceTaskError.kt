/*
 * Error callback for closing the novice task; invoking it ignores the stored throwable.
 */
package com.evvevik.home.viewmodel

// 请求失败时不做处理
internal class CloseNoviceTaskError(private val e: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
