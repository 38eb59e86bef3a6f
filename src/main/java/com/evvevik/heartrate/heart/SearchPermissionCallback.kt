/*
 * A Boolean callback that does nothing with the value passed in.
 */
package com.evvevik.heartrate.heart

internal object SearchPermissionCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
