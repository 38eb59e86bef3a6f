/*
 * Wraps a function as an Observer that passes each changed value straight to it.
 */
package com.evvevik.device

import androidx.lifecycle.Observer

/**
 * 将每次数据变化转交给给定函数的观察者
 */
class FunctionObserver(private val function: (data: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        function(data)
    }

    // 以所包装的函数判断相等
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Hashes the wrapped function so that equal observers get the same hash.
     */
    override fun hashCode(): Int = function.hashCode()
}
