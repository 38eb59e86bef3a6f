/*
 * Wraps an optional callback as a plain function; invoking it does nothing when the callback is
 * null.
 */
package com.evvevik.common.utils

internal class ShowOpenPlanOrExtendFinish(val onFinish: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onFinish?.invoke()
    }
}
