/*
 * Gets the pay-status result and calls paySuccess only when it is true. A false result does
 * nothing.
 */
package com.evvevik.me

internal class PayStatusCallback(private val fragment: VipCommonFragment) : Function1<Boolean, Unit> {
    override fun invoke(isPaySuccess: Boolean) {
        if (isPaySuccess) {
            fragment.paySuccess()
        }
    }
}
