package com.evvevik.common.utils

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.evvevik.common.net.mrkRequest as netMrkRequest

/**
 * mrkRequest in the form the pay screens call it: `request = { ... }` gives the response text and
 * the trailing handler gets its data parsed as T. Failures are reported the way
 * [com.evvevik.common.net.mrkRequest] reports them (error toast, then error), and the handler is not
 * called.
 */
inline fun <reified T> Any.mrkRequest(
    noinline request: suspend CoroutineScope.() -> String,
    noinline error: (Throwable) -> Unit = {},
    noinline success: (T) -> Unit,
): Job = netMrkRequest(block = request, resultState = MutableLiveData<T>(), success = success, error = error)
