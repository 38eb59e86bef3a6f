/*
 * Wraps a failed request's Throwable in a no-op error callback.
 */
package com.evvevik.home.viewmodel

class SetTodayTargetErrorCallback(
    val error: Throwable,
) : () -> Unit by {}
