package com.evvevik.heartrate.heart

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a plain function to Observer; values may be null.
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    // Two observers wrapping the same function are equal, so removeObserver works
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    /**
     * Hashes the same delegate that equals compares, keeping hash-based observer lookups
     * consistent.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
