/*
 * Decides whether to start a background full prefetch of the "ai_heart_voice" namespace, then logs
 * the result. prefetchAfterVersionHint checks its gates in order and returns at the first one that
 * fails: voice resources installed, sync not failed, training page not in front, and, for
 * up-to-date syncs only, no submission in the last 30 seconds. The throttle timestamp and the
 * log-dedup key and time live in singleton fields. The two helpers that touch them are
 * @Synchronized.
 */
package com.evvevik.heartrate.resource

import com.evvevik.common.CommonApp
import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourcePrefetchResult
import com.evvevik.resourcesdk.api.model.ResourceSyncOutcome

/**
 * 语音资源已安装、同步未失败且训练页不在前台时，触发后台全量预下载。
 */
internal object HeartVoiceResourcePrefetch {

    /** 相同的预下载结果日志在此时长内不重复输出。 */
    private const val PREFETCH_LOG_INTERVAL_MILLIS = 30 * 1000L

    /** 清单已是最新且近期已提交全量预下载时，在此时长内跳过重复提交。 */
    private const val PREFETCH_SUBMIT_INTERVAL_MILLIS = 30 * 1000L

    /**
     * Starting at 0 means the first up-to-date check never skips, because now minus 0 is far above
     * 30 seconds.
     */
    private var lastUpToDatePrefetchTime = 0L
    private var lastPrefetchLogKey = ""
    private var lastPrefetchLogTime = 0L

    /**
     * @param syncOutcome 同步结果，用于日志描述；失败时跳过预下载。
     */
    suspend fun prefetchAfterVersionHint(syncOutcome: ResourceSyncOutcome) {
        if (!HeartVoiceResourceInstaller.isInstalled()) {
            HeartVoiceResourceDebugLog.d("跳过预下载：语音资源尚未安装")
            return
        }
        if (syncOutcome is ResourceSyncOutcome.Failed) {
            HeartVoiceResourceDebugLog.d("跳过预下载：${formatSyncOutcome(syncOutcome)}")
            return
        }
        if (CommonApp.activityManger.isTrainActivity()) {
            HeartVoiceResourceDebugLog.d("跳过预下载：训练页在前台")
            return
        }
        // Completed outcomes are never throttled. The throttle timestamp is stamped here, before
        // the SDK call, so a Rejected prefetch still starts the 30-second window.
        if (syncOutcome is ResourceSyncOutcome.UpToDate && shouldSkipRecentUpToDatePrefetch()) {
            HeartVoiceResourceDebugLog.d("跳过预下载：清单已是最新，近期已提交过全量预下载")
            return
        }
        val triggerText = formatSyncOutcome(syncOutcome)
        when (val result = ResourceSDK.prefetch(ResourceNamespace("ai_heart_voice"))) {
            is ResourcePrefetchResult.Accepted -> logAcceptedPrefetch(triggerText, result)
            is ResourcePrefetchResult.Rejected -> HeartVoiceResourceDebugLog.d(
                "预下载被拒绝（触发=接口版本头，$triggerText）：${result.failure.message}"
            )
        }
    }

    @Synchronized
    private fun shouldSkipRecentUpToDatePrefetch(): Boolean {
        val now = System.currentTimeMillis()
        // Example: last stamp 100000, now 120000 gives 20000 < 30000, so it skips and keeps the
        // old stamp; the window runs from the last submission, not from the last attempt.
        val skip = now - lastUpToDatePrefetchTime < PREFETCH_SUBMIT_INTERVAL_MILLIS
        if (!skip) {
            lastUpToDatePrefetchTime = now
        }
        return skip
    }

    private fun logAcceptedPrefetch(triggerText: String, result: ResourcePrefetchResult.Accepted) {
        val scheduledIds = result.scheduledResourceIds
        // Two results with the same ids in the same order share a key, so their logs are
        // deduplicated together.
        val key = scheduledIds.joinToString(",")
        val now = System.currentTimeMillis()
        if (scheduledIds.isEmpty()) {
            // Results with no scheduled ids all share the fixed key "empty".
            logPrefetchIfNeeded(key = "empty", now = now) {
                "后台预下载检查完成（触发=接口版本头，$triggerText），当前无待下载资源"
            }
            return
        }
        logPrefetchIfNeeded(key = key, now = now) {
            "后台预下载已提交（触发=接口版本头，$triggerText），待下载 ${scheduledIds.size} 个"
        }
    }

    @Synchronized
    private fun logPrefetchIfNeeded(key: String, now: Long, messageBuilder: () -> String) {
        // A log is suppressed only when the key matches and under 30 seconds have passed. A new
        // key logs at once, and the message is built only when it is logged.
        if (key == lastPrefetchLogKey && now - lastPrefetchLogTime < PREFETCH_LOG_INTERVAL_MILLIS) {
            return
        }
        lastPrefetchLogKey = key
        lastPrefetchLogTime = now
        HeartVoiceResourceDebugLog.d(messageBuilder())
    }

    /**
     * Used both for skip logs and for trigger text; Failed reaches it only on the skip path.
     */
    private fun formatSyncOutcome(outcome: ResourceSyncOutcome): String = when (outcome) {
        is ResourceSyncOutcome.Completed -> "已更新到版本 ${outcome.manifestVersion}"
        is ResourceSyncOutcome.UpToDate -> "已是最新版本 ${outcome.manifestVersion}"
        is ResourceSyncOutcome.Failed -> "同步失败：${outcome.failure.message}"
    }
}
