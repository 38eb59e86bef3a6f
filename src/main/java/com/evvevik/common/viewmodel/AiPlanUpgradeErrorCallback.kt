/*
 * Error-path callback that reports failure by calling onSuccess with false.
 */
package com.evvevik.common.viewmodel

class AiPlanUpgradeErrorCallback(private val error: Throwable,private val onSuccess: (Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        onSuccess(false)
    }

}
