/*
 * Supplies CreationExtras for ViewModel creation. It prefers the given producer, then the owner's
 * default extras, then CreationExtras.Empty.
 */
package com.evvevik.me

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 重写[Fragment.viewModels]的属性创建
 * @property [extrasProducer] (() -> CreationExtras)?
 * @property [ownerDelegate] Lazy<ViewModelStoreOwner>
 */
class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The owner lazy is resolved only when extrasProducer is null. An owner without
        // HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
        return extrasProducer?.invoke() ?:
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?:
                    CreationExtras.Empty
    }

}
