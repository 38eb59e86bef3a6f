/*
 * Failure callback that accepts any Throwable and does nothing with it.
 */
package com.evvevik.course.course

object CollectFailureIgnore : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
