/*
 * A no-argument callback whose invocation does nothing at all.
 */
package com.evvevik.heartrate.heart

internal object StartCheckNoOp : () -> Unit {
    override fun invoke() {}
}
