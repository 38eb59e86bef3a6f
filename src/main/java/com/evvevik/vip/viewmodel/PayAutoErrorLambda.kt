/*
 * No-argument callback holding a Throwable; invoking it performs no action.
 */
package com.evvevik.vip.viewmodel

class PayAutoErrorLambda(
    private val throwable: Throwable
) : Function0<Unit> {
    override fun invoke() {
    }
}
