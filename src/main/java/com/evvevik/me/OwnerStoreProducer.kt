/*
 * Wraps an owner-producing function and returns whatever ownerProducer gives, with no caching
 * between calls.
 */
package com.evvevik.me

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer<VM: ViewModelStoreOwner>(
    private val ownerProducer: () -> VM
): () -> VM {
    override fun invoke(): VM {
        return ownerProducer.invoke()
    }
}
