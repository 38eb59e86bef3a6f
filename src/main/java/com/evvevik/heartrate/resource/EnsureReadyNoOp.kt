/*
 * A callback that takes no arguments, does nothing and returns Unit.
 */
package com.evvevik.heartrate.resource

private object EnsureReadyNoOp : () -> Unit {
    override fun invoke() = Unit
}
