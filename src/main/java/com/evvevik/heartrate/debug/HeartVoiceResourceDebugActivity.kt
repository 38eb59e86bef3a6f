package com.evvevik.heartrate.debug

import com.evvevik.resourcesdk.ResourceSDK
import kotlinx.coroutines.delay

private const val RENDER_INTERVAL_MS = 1000L

// Waits out the rest of the render interval; while the list scrolls the render is deferred.
private suspend fun HeartVoiceResourceDebugActivity.renderAfterDelay(elapsed: Long) {
    // If elapsed already reaches the interval, delay returns at once instead of waiting.
    delay(RENDER_INTERVAL_MS - elapsed)
    pendingRenderJob = null
    if (isRecyclerScrolling) {
        hasDeferredRender = true
    } else {
        renderResources()
    }
}

/**
 * Failures from observe or subscribe are returned in the Result, not thrown.
 */
private fun HeartVoiceResourceDebugActivity.subscribeResult() = runCatching {
    ResourceSDK.observe(namespace).subscribe { snapshot ->
        runOnUiThread {
            observationSnapshot = snapshot
            updateDownloadMetrics(snapshot)
            refreshReadinessForTerminalResources(snapshot)
            scheduleRender()
        }
    }
}

private suspend fun HeartVoiceResourceDebugActivity.syncOutcome() = ResourceSDK.forceSync(namespace)
