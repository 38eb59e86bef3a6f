/*
 * Wraps a Kotlin function as a LiveData Observer and passes each changed value to it. Equality and
 * hash code come from the wrapped function, so two wrappers around the same function compare
 * equal.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ScaleUserDataActivitySamAndroidxLifecycleObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun equals(`other`: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            this.getFunctionDelegate() == (other as FunctionAdapter).functionDelegate

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()

    override fun onChanged(`value`: Any?) {
        this.function(value)
    }
}
