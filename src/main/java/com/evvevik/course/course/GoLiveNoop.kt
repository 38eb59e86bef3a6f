/*
 * A no-argument action whose invoke does nothing.
 */
package com.evvevik.course.course

object GoLiveNoop : () -> Unit {
    override fun invoke() {
    }
}
