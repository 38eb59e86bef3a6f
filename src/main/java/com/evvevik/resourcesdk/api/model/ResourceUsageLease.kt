/*
 * Closeable handle that runs its release action once; later close calls return without running it
 * again.
 */
package com.evvevik.resourcesdk.api.model

import java.io.Closeable

class ResourceUsageLease internal constructor(
    private val releaseAction: () -> Unit,
) : Closeable {
    private var released = false

    @Synchronized
    override fun close() {
        if (released) {
            return
        }

        released = true
        releaseAction()
    }
}
