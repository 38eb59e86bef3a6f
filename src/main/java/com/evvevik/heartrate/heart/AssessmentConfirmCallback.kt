/*
 * Accepts a Boolean result and discards it, so invoking it does nothing.
 */
package com.evvevik.heartrate.heart

internal object AssessmentConfirmCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
