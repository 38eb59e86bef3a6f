/*
 * Holds a Throwable given at construction behind a Function0<Unit> interface.
 */
package com.evvevik.device.healthviews

class ScaleSummaryAction : Function0<Unit> {
    private var throwable: Throwable

    constructor(throwable: Throwable) {
        this.throwable = throwable
    }

    override fun invoke() {
    }
}
