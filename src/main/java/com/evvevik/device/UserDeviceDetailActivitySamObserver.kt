/*
 * Wraps a plain function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two such wrappers around the same function compare as the same observer.
 */
package com.evvevik.device

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class UserDeviceDetailActivitySamObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == (other as FunctionAdapter).functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(any: Any?) {
        function.invoke(any)
    }
}
