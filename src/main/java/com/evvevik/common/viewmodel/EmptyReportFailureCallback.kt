/*
 * Callable wrapper whose invoke runs the optional func; the error is only carried along.
 */
package com.evvevik.common.viewmodel

/**
 * 失败时的回调
 */
internal class EmptyReportFailureCallback(val error: Throwable?, val func: (() -> Unit)?): () -> Unit {
    override fun invoke() {
        func?.invoke()

    }
}
