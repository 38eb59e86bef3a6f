/*
 * A no-op callback passed to viewModel.error when a health-data request fails.
 */
package com.evvevik.device.viewmodel

class LastScaleDateErrorAction(private val error: Throwable) : () -> Unit {

    override fun invoke() {
        // 出错时无需额外处理
    }

}
