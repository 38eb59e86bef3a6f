package com.evvevik.device

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class UserDeviceDetailActivitySamObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Equal to any adapter wrapping the same function, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(any: Any?) {
        function.invoke(any)
    }
}
