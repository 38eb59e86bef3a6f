/*
 * Wraps a lambda as a LiveData Observer that passes each value to it; equality and hashing follow
 * the wrapped function, so two adapters around one function match.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(p0: Any?) {
        function(p0)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    /**
     * Hashes the delegate, keeping the hash consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
