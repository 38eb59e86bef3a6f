/*
 * Wraps a caught throwable as the no-argument callback that CollectCourseRequest passes to the
 * view model's error handler.
 */
package com.evvevik.me.viewmodel

class CollectMotionErrorAction(private val it: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
