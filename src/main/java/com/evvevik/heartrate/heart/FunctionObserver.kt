package com.evvevik.heartrate.heart

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Matches equals, so equal observers hash alike in sets and maps.
     */
    override fun hashCode(): Int = function.hashCode()
}
