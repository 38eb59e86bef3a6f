/*
 * Holds an error callback and its throwable so that invoking this object later passes e to the
 * callback.
 */
package com.evvevik.web.viewmodel

internal class ShareDrillError(
    private val error: (Throwable) -> Unit,
    private val e: Throwable
) : Function0<Unit> {

    override operator fun invoke() {
        error(e)
    }
}
