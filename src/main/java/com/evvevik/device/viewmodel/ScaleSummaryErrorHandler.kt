/*
 * A callable holding a throwable whose invoke does nothing.
 */
package com.evvevik.device.viewmodel

class ScaleSummaryErrorHandler(private val throwable: Throwable): () -> Unit {
    override fun invoke() {
    }

}
