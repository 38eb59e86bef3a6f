/*
 * Binds an error callback to one throwable, so calling the object with no arguments passes that
 * throwable to the callback.
 */
package com.evvevik.course.viewmodel

private class GetDataErrorCallback(
    private val errorCallback: ((Throwable) -> Unit),
    private val throwable: Throwable
) : () -> Unit {
    override fun invoke(
    ) {
        errorCallback(
            throwable
        )
    }
}
