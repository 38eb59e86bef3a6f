/*
 * Wraps a function as a LiveData observer, forwarding each value unchanged.
 */
package com.evvevik.web

import androidx.lifecycle.Observer

class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        function(it)
    }
}
