/*
 * Wraps a caught Throwable as a no-argument callback that the request loop hands to
 * BaseViewModel.error.
 */
package com.evvevik.common.viewmodel

class EquipmentListErrorCallback(private val error:Throwable): () -> Unit {
    override fun invoke() {

    }
}
