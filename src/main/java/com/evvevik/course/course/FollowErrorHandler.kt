/*
 * Receives a Throwable and takes no action on it.
 */
package com.evvevik.course.course

object FollowErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
    }
}
