/*
 * The handle returned by each open call, with cancel() and an isCancelled flag.
 */
package com.lanvoria.appcore.router.contract

interface RouteCancellation {
    val isCancelled: Boolean
    fun cancel()
}
