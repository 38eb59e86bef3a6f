/*
 * Wraps a lambda as a LiveData Observer. Each change is passed straight to the lambda, and
 * equality and hash code follow the wrapped function.
 */
package com.evvevik.heartrate.heart

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** 把 LiveData 观察回调适配为当前作用域 lambda。 */
internal class HeartDeviceObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so a new
     * adapter built around the same lambda matches an existing one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
