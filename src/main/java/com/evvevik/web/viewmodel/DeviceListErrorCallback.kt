package com.evvevik.web.viewmodel

/**
 * Error callback that takes a throwable and does nothing when invoked.
 */
class DeviceListErrorCallback(val throwable: Throwable) : () -> Unit {

    // no extra handling on error
    override fun invoke() {

    }

}
