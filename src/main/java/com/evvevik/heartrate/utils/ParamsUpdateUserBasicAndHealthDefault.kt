/*
 * Default basic-and-health updater. It ignores the map and onPassed, and calls onFailed on every
 * invocation.
 */
package com.evvevik.heartrate.utils

internal object ParamsUpdateUserBasicAndHealthDefault : (HashMap<String, String>, () -> Unit, () -> Unit) -> Unit {
    override fun invoke(
        p1: HashMap<String, String>,
        onPassed: () -> Unit,
        onFailed: () -> Unit
    ) {
        onFailed()
    }
}
