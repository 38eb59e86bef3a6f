package com.lanvoria.appcore.router.runtime

import com.lanvoria.appcore.router.contract.RouteCancellation

/**
 * Handle of an open that already completed before returning: it is terminal, and cancel does
 * nothing.
 */
internal object CompletedCancellation : RouteCancellation {
    override val isCancelled: Boolean get() = true
    override fun cancel() = Unit
}
