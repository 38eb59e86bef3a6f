/*
 * Zero-argument callback whose invocation has no effect.
 */
package com.evvevik.course.course

object VideoPlayNoOp : () -> Unit {
    override fun invoke() {
    }
}
