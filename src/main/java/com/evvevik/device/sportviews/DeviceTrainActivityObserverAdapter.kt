/*
 * Wraps a Kotlin function as a LiveData Observer that hands each changed value to it; equality and
 * hash come from the wrapped function.
 */
package com.evvevik.device.sportviews

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class DeviceTrainActivityObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter with an equal delegate counts as equal, not
        // only instances of this class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
