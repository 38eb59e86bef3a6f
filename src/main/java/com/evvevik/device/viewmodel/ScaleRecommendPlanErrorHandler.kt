/*
 * Error callback that keeps the thrown error; invoking it does nothing.
 */
package com.evvevik.device.viewmodel

class ScaleRecommendPlanErrorHandler(private val error: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
