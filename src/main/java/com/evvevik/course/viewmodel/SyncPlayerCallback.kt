/*
 * A no-op zero-argument function object whose invoke does nothing.
 */
package com.evvevik.course.viewmodel

class SyncPlayerCallback : () -> Unit {
    override fun invoke() {

    }
}
