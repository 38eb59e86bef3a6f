/*
 * Throttles debug logging of voice version headers and sync outcomes. A changed value logs at
 * once, while an identical repeat logs again only after its interval has passed.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.api.model.ResourceSyncOutcome

internal object HeartVoiceResourceVersionLogLimiter {
    private const val VERSION_HEADER_LOG_INTERVAL_MILLIS = 60_000L
    private const val SYNC_OUTCOME_LOG_INTERVAL_MILLIS = 30_000L

    private var lastLoggedHeaderVersion: Long = -1L
    private var lastLoggedHeaderTime: Long = 0L
    private var lastLoggedSyncKey: String = ""
    private var lastLoggedSyncTime: Long = 0L

    /**
     * Synchronized so that the check and update of the last-logged fields happen together when
     * several threads call in.
     */
    @Synchronized
    fun logVersionHeader(serverVersion: Long) {
        val now = System.currentTimeMillis()
        // For example, version 7 logs at t=0, is skipped at t=30 s, and logs again at t=61 s;
        // version 8 at t=30 s logs immediately.
        if (serverVersion == lastLoggedHeaderVersion && now - lastLoggedHeaderTime < VERSION_HEADER_LOG_INTERVAL_MILLIS) {
            return
        }
        lastLoggedHeaderVersion = serverVersion
        lastLoggedHeaderTime = now
        HeartVoiceResourceDebugLog.d(
            "检测到语音版本头：X-Server-Voice-Version=$serverVersion"
        )
    }

    @Synchronized
    fun logSyncOutcome(version: Long, outcome: ResourceSyncOutcome) {
        val now = System.currentTimeMillis()
        // The key joins the version and the outcome text, so the same version with a different
        // outcome still logs inside the 30 s window.
        val key = "$version:${describeSyncOutcome(outcome)}"
        if (key == lastLoggedSyncKey && now - lastLoggedSyncTime < SYNC_OUTCOME_LOG_INTERVAL_MILLIS) {
            return
        }
        lastLoggedSyncKey = key
        lastLoggedSyncTime = now
        HeartVoiceResourceDebugLog.d(
            "版本同步结果：服务端版本=$version，${describeSyncOutcome(outcome)}"
        )
    }
}
