package com.evvevik.vip.viewmodel

// Default error callback of a request; it does nothing.
class AdBannerErrorCallback (private val throwable: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
