/*
 * Adapts a plain function into a LiveData observer, passing each value straight through.
 */
package com.evvevik.device.sportviews

import androidx.lifecycle.Observer

internal class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
