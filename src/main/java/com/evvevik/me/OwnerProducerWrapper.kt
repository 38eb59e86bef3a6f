/*
 * Adapts an untyped producer to a ViewModelStoreOwner; a result that is not an owner throws
 * ClassCastException.
 */
package com.evvevik.me

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerWrapper(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
