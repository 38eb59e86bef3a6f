/*
 * A no-argument callback holding the failure; invoking it calls handle.
 */
package com.evvevik.plan.viewmodel

class AddDrinkRecordErrorCallback(private val throwable: Throwable) : () -> Unit {
    override fun invoke() {
        handle()
    }

    fun handle() {
        // 错误回调
    }
}
