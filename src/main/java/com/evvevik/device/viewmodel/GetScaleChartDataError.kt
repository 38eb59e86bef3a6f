/*
 * Holds a captured throwable; invoking it does nothing.
 */
package com.evvevik.device.viewmodel

class GetScaleChartDataError(private val e: Throwable): () -> Unit {
    override fun invoke() {

    }
}
