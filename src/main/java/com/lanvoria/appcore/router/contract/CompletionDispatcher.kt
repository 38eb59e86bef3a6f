/*
 * A single-method callback that receives a block to run.
 */
package com.lanvoria.appcore.router.contract

fun interface CompletionDispatcher {
    fun dispatch(block: () -> Unit)
}
