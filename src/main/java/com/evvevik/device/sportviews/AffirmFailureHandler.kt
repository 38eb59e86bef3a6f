/*
 * Shared Throwable callback whose invoke ignores the error it receives.
 */
package com.evvevik.device.sportviews

val AffirmFailureHandler = object : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {

    }
}
