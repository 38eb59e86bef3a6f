package com.evvevik.home.viewmodel

/**
 * Runs onError when the discount text request has failed for good.
 */
internal class VipDiscountErrorCallback(private val error: Throwable, private val onError: () -> Unit) : () -> Unit {
    override fun invoke() {
        onError.invoke()
    }
}
