/*
 * Moves a finished temporary file onto its target and runs a metadata callback as part of that
 * commit.
 */
package com.evvevik.resourcesdk.internal.download

import java.io.File

internal interface ResourceFileCommitter {
    fun commit(
        temporary: File,
        target: File,
        commitMetadata: () -> Unit
    )
}
