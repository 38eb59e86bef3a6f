/*
 * Adapts a Kotlin function to an Observer and forwards each onChanged value to that function.
 */
package com.evvevik.me

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数包装为Observer的适配器
 * @property [function] Function1<T, Unit> 被包装的回调，equals/hashCode 依据它比较观察者
 */
class FunctionObserver<T>(
    private val function: (T) -> Unit
): Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function as Function<*>

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Equality depends only on the wrapped function, so a new wrapper around the same function
     * matches an existing one in equality-based lookups.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            this.getFunctionDelegate() == other.getFunctionDelegate()
        else
            false
    }

    /**
     * The hash follows the wrapped function so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
