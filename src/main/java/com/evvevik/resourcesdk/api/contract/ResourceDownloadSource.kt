/*
 * Opens a readable stream for a remote resource; the call may suspend and is declared to throw
 * IOException.
 */
package com.evvevik.resourcesdk.api.contract

import com.evvevik.resourcesdk.api.model.RemoteResource
import java.io.IOException

fun interface ResourceDownloadSource {
    @Throws(IOException::class)
    suspend fun open(remote: RemoteResource): ResourceDownloadStream
}
