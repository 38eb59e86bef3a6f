/*
 * Wraps a nullable finish callback as a () -> Unit. When the callback is null, nothing runs.
 */
package com.evvevik.common.utils

internal class FlutterUtilsUserPipeFinish(
    private val finish: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        finish?.invoke()
    }
}
