/*
 * Returns the ViewModelStore of the owner in ownerDelegate. The lazy owner is resolved only when a
 * ViewModel store is first requested.
 */
package com.evvevik.me

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val ownerProducer = ownerDelegate.value
        return ownerProducer.viewModelStore
    }
}
