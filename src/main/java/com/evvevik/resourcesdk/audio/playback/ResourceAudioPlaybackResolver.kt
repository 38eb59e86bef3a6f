/*
 * Turns a resource id or a file into a ResourceAudioRequest for the shared scheduler, returning
 * false whenever the input cannot be played. submit trims the id, checks that the SDK is
 * initialized, acquires the resource through the injectable acquireResource, verifies that the
 * file is readable and then passes the lease's release callback on with the request. submitFile
 * skips acquisition and sends the file without any release callback. The default lambdas bind to
 * ResourceSDK and can be replaced through the constructor.
 */
package com.evvevik.resourcesdk.audio.playback

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceAcquireResult
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import java.io.File

internal class ResourceAudioPlaybackResolver(
    private val sessionId: String,
    private val namespace: ResourceNamespace,
    private val scheduler: ResourceAudioPlaybackScheduler,
    private val isResourceSdkInitialized: () -> Boolean = ResourceSDK::isInitialized,
    private val acquireResource: (ResourceNamespace, String) -> AcquiredAudioResource? = { targetNamespace, resourceId ->
        (ResourceSDK.acquire(namespace = targetNamespace, resourceId = resourceId)
            as? ResourceAcquireResult.Acquired)
            ?.value
            ?.let { acquisition ->
                AcquiredAudioResource(
                    file = File(acquisition.resource.filePath),
                    release = acquisition.lease::close,
                )
            }
    },
) {
    fun submit(
        resourceId: String?,
        requestId: String,
        priority: ResourceAudioPlaybackPriority,
        listener: (ResourceAudioPlaybackEvent) -> Unit = {},
    ): Boolean {
        // An id of "  " returns false before any SDK call, and " abc " is looked up as "abc".
        val cleanResourceId = resourceId?.trim()?.takeIf { it.isNotEmpty() } ?: return false
        if (!isResourceSdkInitialized()) return false

        // An exception thrown during acquisition is swallowed and reported as false, the same as a
        // null result.
        val acquisition = runCatching {
            acquireResource(namespace, cleanResourceId)
        }.getOrNull() ?: return false

        val file = acquisition.file
        // The lease is already held at this point, so it is released here before rejecting. Past
        // this check, the request carries the release callback instead.
        if (!file.isFile || !file.canRead()) {
            acquisition.release()
            return false
        }

        // The result is the scheduler's accept or drop decision.
        return scheduler.submit(
            ResourceAudioRequest(
                sessionId = sessionId,
                requestId = requestId,
                file = file,
                priority = priority,
                listener = listener,
                releaseResource = acquisition.release,
            )
        )
    }

    fun submitFile(
        file: File?,
        requestId: String,
        priority: ResourceAudioPlaybackPriority,
        listener: (ResourceAudioPlaybackEvent) -> Unit = {},
    ): Boolean {
        val cleanFile = file ?: return false
        // No lease is involved here, so the request is built without releaseResource.
        if (!cleanFile.isFile || !cleanFile.canRead()) return false
        return scheduler.submit(
            ResourceAudioRequest(
                sessionId = sessionId,
                requestId = requestId,
                file = cleanFile,
                priority = priority,
                listener = listener,
            )
        )
    }
}
