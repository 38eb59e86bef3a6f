package com.evvevik.find.viewmodel

/**
 * Invoked as a plain () -> Unit; the stored throwable is never read.
 */
class KingKongBeanErrorCallback(val throwable: Throwable) : () -> Unit {
    override fun invoke() {
        // No extra handling on failure
    }
}
