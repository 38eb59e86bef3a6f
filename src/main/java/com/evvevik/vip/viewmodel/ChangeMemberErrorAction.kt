/*
 * Error callback whose invoke does nothing with the stored throwable.
 */
package com.evvevik.vip.viewmodel

class ChangeMemberErrorAction(private val error: Throwable) : () -> Unit {
    override fun invoke() {
    }
}
