/*
 * Error handler that discards the throwable, for callers ignoring failures.
 */
package com.evvevik.common.viewmodel

object IgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
