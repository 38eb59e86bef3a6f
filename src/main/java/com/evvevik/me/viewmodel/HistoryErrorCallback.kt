package com.evvevik.me.viewmodel

/**
 * Passed to error() as the failure hook; invoking it has no effect.
 */
class HistoryErrorCallback(throwable: Throwable) : () -> Unit {
    private val throwable: Throwable
    init {
        this.throwable = throwable
    }
    
    override fun invoke() {
        // Nothing extra to do on error
    }
}
