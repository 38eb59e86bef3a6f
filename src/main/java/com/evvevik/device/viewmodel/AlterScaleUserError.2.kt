package com.evvevik.device.viewmodel

/**
 * No-op error callback; the Throwable passed in is ignored.
 */
private object AlterScaleUserError : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
    }
}
