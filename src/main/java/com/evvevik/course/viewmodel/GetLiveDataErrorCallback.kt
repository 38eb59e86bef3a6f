/*
 * A callback that holds a throwable and does nothing when invoked.
 */
package com.evvevik.course.viewmodel

internal class GetLiveDataErrorCallback(private val throwable: Throwable) :
    () -> Unit {
    override fun invoke() {
    }

}
