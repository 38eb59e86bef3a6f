/*
 * Fetches the voice manifest through an injected suspend callback, parses it with Gson and turns
 * each entry into an AUDIO RemoteResource for ResourceSDK. The first successful sync of each
 * instance asks for version 0, meaning a full manifest, and later syncs pass the local version.
 * The version returned comes from the shared tracker rather than from the response, and every
 * resource carries that version. Each sync also passes the trimmed entries to the priority
 * registry and writes a summary log that is throttled.
 */
package com.evvevik.heartrate.resource

import com.google.gson.Gson
import com.evvevik.resourcesdk.api.contract.ResourceManifestSource
import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.api.model.RemoteResourceStatus
import com.evvevik.resourcesdk.api.model.ResourceSyncResult
import com.evvevik.resourcesdk.api.model.ResourceType

class HeartVoiceResourceManifestSource(
    private val syncBroadcastVoice: suspend (Long) -> String,
    private val versionTracker: HeartVoiceResourceVersionTracker,
) : ResourceManifestSource {
    /**
     * This flag turns true only after a sync has passed both checks, so a failed first sync still
     * requests version 0 next time.
     */
    private var hasLoadedFullManifest = false
    /**
     * The key and time of the last summary written are kept to suppress identical repeats.
     */
    private var lastManifestLogKey: String = ""
    private var lastManifestLogTime: Long = 0L

    override suspend fun sync(localVersion: Long): ResourceSyncResult {
        // For example, a first call with localVersion 5 requests 0, while a later call with 5
        // requests 5.
        val requestVersion = if (hasLoadedFullManifest) localVersion else 0L
        val rawResponse: String = syncBroadcastVoice(requestVersion)
        val response = Gson().fromJson(rawResponse, HeartVoiceResourceResponse::class.java)
        // Any status other than 200 throws IllegalArgumentException before any state changes.
        require(response.status == 200) { "Resource audio synchronization failed." }
        val targetVersion = versionTracker.current()
        // For example, a tracker at 3 with local version 5 fails here instead of reporting an
        // older version.
        require(targetVersion >= localVersion) { "Resource audio version moved backwards." }
        // Null data becomes an empty list, and id and url lose surrounding whitespace.
        val normalizedItems =
            response.data.orEmpty().map { item ->
                item.copy(
                    id = item.id.trim(),
                    url = item.url.trim(),
                )
            }
        // The registry receives entries in response order, before they are sorted.
        HeartVoiceResourcePriorityRegistry.updateFromSyncItems(normalizedItems)
        hasLoadedFullManifest = true
        // sortedBy is stable, so entries with equal sort values keep their response order.
        val remoteResources =
            normalizedItems
                .sortedBy { it.sort }
                .map { item -> item.toRemoteResource(targetVersion) }
        logManifestSummary(
            localVersion = localVersion,
            requestVersion = requestVersion,
            targetVersion = targetVersion,
            remoteResourceCount = remoteResources.size,
        )
        return ResourceSyncResult(
            version = targetVersion,
            resources = remoteResources,
        )
    }

    /**
     * The lock keeps the two log fields consistent when syncs overlap.
     */
    @Synchronized
    private fun logManifestSummary(
        localVersion: Long,
        requestVersion: Long,
        targetVersion: Long,
        remoteResourceCount: Int,
    ) {
        val logKey = "$localVersion:$requestVersion:$targetVersion:$remoteResourceCount"
        val currentTime = System.currentTimeMillis()
        // A repeat of the same key within 30 s is dropped. For example, after a write at 0 ms a
        // repeat at 29,999 ms is skipped and one at 30,000 ms is logged.
        if (logKey == lastManifestLogKey && currentTime - lastManifestLogTime < MANIFEST_LOG_INTERVAL_MILLIS) {
            return
        }
        lastManifestLogKey = logKey
        lastManifestLogTime = currentTime
        HeartVoiceResourceDebugLog.d(
            "清单拉取：本地版本=$localVersion 请求版本=$requestVersion 目标版本=$targetVersion 条目数=$remoteResourceCount sort0课程=${HeartVoiceResourcePriorityRegistry.sortZeroResourceIds(HeartVoiceResourceScene.COURSE.code).size} sort0测评=${HeartVoiceResourcePriorityRegistry.sortZeroResourceIds(HeartVoiceResourceScene.ASSESSMENT.code).size}",
        )
    }

    /**
     * Checksum and size stay null, and sort and scene travel as string attributes.
     */
    private fun HeartVoiceResourceItem.toRemoteResource(initialVersion: Long): RemoteResource =
        RemoteResource(
            resourceId = id,
            type = ResourceType.AUDIO,
            version = initialVersion,
            url = url,
            checksum = null,
            sizeBytes = null,
            status = RemoteResourceStatus.ACTIVE,
            attributes = mapOf(
                "sort" to sort.toString(),
                "scene" to scene.toString(),
            ),
        )

    private companion object {
        // Identical manifest summaries are logged at most once within this interval.
        private const val MANIFEST_LOG_INTERVAL_MILLIS = 30_000L
    }
}
