/*
 * Passes each subscribe call to an internally supplied action and returns the Closeable that
 * action produces.
 */
package com.evvevik.resourcesdk.api.model

import java.io.Closeable

class ResourceObservation internal constructor(
    private val subscribeAction: ((ResourceObservationSnapshot) -> Unit) -> Closeable,
) {
    fun subscribe(listener: (ResourceObservationSnapshot) -> Unit): Closeable = subscribeAction(listener)
}
