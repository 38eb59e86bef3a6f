/*
 * Takes the Boolean result and returns without acting on it.
 */
package com.evvevik.heartrate.heart

internal object ResolveRecordSuccessCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
