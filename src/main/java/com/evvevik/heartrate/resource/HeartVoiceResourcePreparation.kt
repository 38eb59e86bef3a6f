/*
 * Prepares a scene's voice resources before training and reduces the outcome to READY, FAILED or
 * TIMEOUT. The scene path forces a manifest sync, resolves and normalizes the scene's resource
 * ids, and asks the caller's callback to accept them. It then calls prepare and keeps re-querying
 * checkReadiness while any resource is DOWNLOADING. The local path skips the sync and resolution
 * steps. Both public entry points share one Mutex and one total timeout, so preparations run one
 * at a time, and time spent waiting for the lock counts against the timeout. Every dependency is
 * an injectable lambda that defaults to ResourceSDK on the "ai_heart_voice" namespace.
 */
package com.evvevik.heartrate.resource

import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult
import com.evvevik.resourcesdk.api.model.ResourceReadinessState
import com.evvevik.resourcesdk.api.model.ResourceSyncOutcome
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 开训前资源准备编排器。
 *
 * 它负责把“强制同步清单 -> 解析当前 scene 必需资源 -> ensureReady 拉取/校验”
 * 串成一条固定链路。若准备结束后仍有资源缺失或过期，它还会再同步追平一轮。
 */
class HeartVoiceResourcePreparation(
    private val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS,
    private val synchronize: suspend () -> ResourceSyncOutcome = {
        ResourceSDK.forceSync(ResourceNamespace("ai_heart_voice"))
    },
    private val resolveResourceIds: (Int) -> List<String> = { scene ->
        goRequiredVoiceResourceIds(scene)
    },
    private val prepare: suspend (Collection<String>) -> ResourceReadinessResult = { resourceIds ->
        ResourceSDK.ensureReady(
            ResourceNamespace("ai_heart_voice"),
            resourceIds
        )
    },
    private val checkReadiness: suspend (Collection<String>) -> ResourceReadinessResult = { resourceIds ->
        ResourceSDK.readiness(
            ResourceNamespace("ai_heart_voice"),
            resourceIds
        )
    },
    private val pendingReadinessPollMillis: Long = DEFAULT_PENDING_READINESS_POLL_MILLIS
) {
    /** 准备结果枚举。 */
    enum class Result {
        /**
         * READY comes only from an allReady result, and TIMEOUT only from the total timeout
         * expiring. Every other outcome, thrown exceptions included, maps to FAILED.
         */
        READY,
        FAILED,
        TIMEOUT
    }

    init {
        // Non-positive values are rejected at construction with IllegalArgumentException, before
        // any preparation can start.
        require(timeoutMillis > 0L) { "Resource preparation timeout must be positive." }
        require(pendingReadinessPollMillis > 0L) {
            "Pending readiness poll interval must be positive."
        }
    }

    // 保证同一时刻只跑一套资源准备流程。
    private val preparationMutex = Mutex()

    /**
     * 准备当前 scene 所需资源。
     *
     * [onResourceIdsResolved] 会在真正触发 ensureReady 之前拿到本轮最终资源清单，
     * 返回 false 时判定失败。
     */
    suspend fun ensureReady(
        scene: Int,
        onResourceIdsResolved: suspend (List<String>) -> Boolean = { true }
    ): Result {
        return try {
            // The timeout wraps the lock acquisition as well, so a call queued behind a running
            // preparation can time out without doing any work. The block never returns null, so
            // null here always means the timeout fired.
            withTimeoutOrNull(timeoutMillis) {
                preparationMutex.withLock {
                    prepareScene(
                        scene = scene,
                        onResourceIdsResolved = onResourceIdsResolved
                    )
                }
            } ?: Result.TIMEOUT.also {
                logDebug("开训前校验：资源准备达到 ${timeoutMillis}ms 总超时")
            }
        } catch (cancelled: CancellationException) {
            // Rethrowing lets the caller's own cancellation propagate instead of being reported as
            // FAILED.
            throw cancelled
        } catch (throwable: Throwable) {
            // Any other exception, from sync, resolution, the callback, prepare or readiness
            // polling, is logged with its message and becomes FAILED.
            logDebug("开训前校验：资源准备异常，${throwable.message.orEmpty()}")
            Result.FAILED
        }
    }

    /**
     * 准备一份已知资源 id 列表。
     *
     * 不经过清单同步和 scene 解析，但同样受超时保护和互斥控制。
     */
    suspend fun ensureReady(resourceIds: Collection<String>): Result {
        return try {
            withTimeoutOrNull(timeoutMillis) {
                preparationMutex.withLock {
                    // This holds the same mutex as the scene path, so a local preparation never
                    // overlaps a scene preparation.
                    prepareLocal(resourceIds)
                }
            } ?: Result.TIMEOUT.also {
                logDebug("开训前校验：本地清单资源准备达到 ${timeoutMillis}ms 总超时")
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (throwable: Throwable) {
            logDebug("开训前校验：本地清单资源准备异常，${throwable.message.orEmpty()}")
            Result.FAILED
        }
    }

    /**
     * 核心 scene 准备流程。
     *
     * 主要分两步：
     * 1. 在新一轮资源准备前先强制同步清单；
     * 2. 把“同步 -> 解析资源清单 -> ensureReady -> 二次校验”放在一个小循环里。
     *
     * 若准备后仍有资源缺失或过期，则允许 catch-up 再跑一轮，但最多只追平一次。
     */
    private suspend fun prepareScene(
        scene: Int,
        onResourceIdsResolved: suspend (List<String>) -> Boolean
    ): Result {
        // Each round starts with a fresh sync, so a catch-up round can pick up a manifest that
        // changed since the previous round.
        for (attempt in 0 until MAX_CATCH_UP_ROUNDS) {
            val syncResult = synchronize()
            if (syncResult is ResourceSyncOutcome.Failed) {
                logDebug("开训前校验：第 ${attempt + 1} 轮清单同步失败")
                return Result.FAILED
            }

            // Normalization trims each id, drops blanks and removes duplicates. For example, ["
            // a", "a", "", "b "] becomes ["a", "b"].
            val resourceIds = resolveResourceIds(scene)
                .map(String::trim)
                .filter(String::isNotEmpty)
                .distinct()
            logDebug(
                "开训前校验：第 ${attempt + 1} 轮清单同步成功，scene=$scene，必需资源数=${resourceIds.size}"
            )
            // The callback receives the normalized list before the emptiness check, so it also
            // sees an empty list. It runs again in a catch-up round.
            if (!onResourceIdsResolved(resourceIds)) {
                logDebug("开训前校验：资源观察初始化失败")
                return Result.FAILED
            }
            if (resourceIds.isEmpty()) {
                // 空清单判定为失败，而不是当作无需准备。
                logDebug("开训前校验：同步后当前 scene 仍无必需资源，判定失败")
                return Result.FAILED
            }

            val readiness = prepare(resourceIds)
            logReadiness(
                prefix = "开训前校验：ensureReady 返回",
                readiness = readiness,
                attempt = attempt
            )

            var currentReadiness = readiness
            var pollCount = 0
            // A terminal failure stops polling even while other resources are still downloading.
            // There is no poll limit here; only the total timeout bounds this loop.
            while (
                !hasTerminalFailure(currentReadiness) &&
                hasPendingDownload(currentReadiness)
            ) {
                // 仍有资源在下载时，按固定间隔重新查询 readiness。
                delay(pendingReadinessPollMillis)
                currentReadiness = checkReadiness(resourceIds)
                pollCount += 1
                // Logs on the 1st, 7th, 14th and later multiples of 7 polls. At the default 300 ms
                // interval, that is roughly one line every 2.1 seconds.
                if (pollCount == 1 || pollCount % PENDING_READINESS_LOG_INTERVAL == 0) {
                    logReadiness(
                        prefix = "开训前校验：等待 DOWNLOADING 转 READY",
                        readiness = currentReadiness,
                        attempt = attempt
                    )
                }
            }

            // This is checked before terminal failure, so a result with no FAILED or DISABLED
            // entries that reports allReady wins immediately.
            if (currentReadiness.allReady) {
                logDebug("开训前校验：第 ${attempt + 1} 轮资源全部 READY")
                return Result.READY
            }

            if (hasTerminalFailure(currentReadiness)) {
                logReadiness(
                    prefix = "开训前校验：资源准备出现终态失败",
                    readiness = currentReadiness,
                    attempt = attempt
                )
                return Result.FAILED
            }

            // Only STALE or MISSING justify another round. Any other state left once downloads
            // settle ends the preparation as FAILED.
            val hasStaleOrMissing = currentReadiness.resources.any { resource ->
                resource.state == ResourceReadinessState.STALE ||
                    resource.state == ResourceReadinessState.MISSING
            }
            // With MAX_CATCH_UP_ROUNDS = 2, attempt 1 is the final round, so at most one catch-up
            // happens.
            if (!hasStaleOrMissing || attempt == MAX_CATCH_UP_ROUNDS - 1) {
                logReadiness(
                    prefix = "开训前校验：资源准备不可继续追平",
                    readiness = currentReadiness,
                    attempt = attempt
                )
                return Result.FAILED
            }

            logReadiness(
                prefix = "开训前校验：资源缺失或过期，准备追平下一轮",
                readiness = currentReadiness,
                attempt = attempt
            )
        }

        return Result.FAILED
    }

    /**
     * 本地清单准备流程。
     *
     * 不做清单同步，直接对给定资源 id 执行 ensureReady 并等待下载收口；
     * 未能全部 READY 时直接判失败。
     */
    private suspend fun prepareLocal(resourceIds: Collection<String>): Result {
        val normalizedIds = resourceIds
            .map(String::trim)
            .filter(String::isNotEmpty)
            .distinct()
        // An empty list after normalization is treated as a failure, as in the scene path.
        if (normalizedIds.isEmpty()) {
            logDebug("开训前校验：本地必需资源为空，无法直接准备")
            return Result.FAILED
        }

        var currentReadiness = prepare(normalizedIds)
        logReadiness(
            prefix = "开训前校验：本地清单 ensureReady 返回",
            readiness = currentReadiness,
            attempt = 0
        )

        var pollCount = 0
        // The polling is the same as in the scene path, but there is no catch-up round because no
        // sync is done.
        while (
            !hasTerminalFailure(currentReadiness) &&
            hasPendingDownload(currentReadiness)
        ) {
            delay(pendingReadinessPollMillis)
            currentReadiness = checkReadiness(normalizedIds)
            pollCount += 1
            if (pollCount == 1 || pollCount % PENDING_READINESS_LOG_INTERVAL == 0) {
                logReadiness(
                    prefix = "开训前校验：本地清单等待 DOWNLOADING 转 READY",
                    readiness = currentReadiness,
                    attempt = 0
                )
            }
        }

        if (currentReadiness.allReady) {
            logDebug("开训前校验：本地清单资源全部 READY")
            return Result.READY
        }

        // Both branches return FAILED; only the log prefix tells apart a terminal failure from
        // other leftover states.
        if (hasTerminalFailure(currentReadiness)) {
            logReadiness(
                prefix = "开训前校验：本地清单资源准备出现终态失败",
                readiness = currentReadiness,
                attempt = 0
            )
        } else {
            logReadiness(
                prefix = "开训前校验：本地清单资源准备不可继续",
                readiness = currentReadiness,
                attempt = 0
            )
        }
        return Result.FAILED
    }

    /** 是否仍有资源处于 DOWNLOADING。 */
    private fun hasPendingDownload(readiness: ResourceReadinessResult): Boolean {
        return readiness.resources.any { it.state == ResourceReadinessState.DOWNLOADING }
    }

    /** 是否存在已经无法继续自动前进的终态失败资源。 */
    private fun hasTerminalFailure(readiness: ResourceReadinessResult): Boolean {
        // FAILED and DISABLED count as terminal because the readiness poll cannot move them
        // forward.
        return readiness.resources.any { resource ->
            resource.state == ResourceReadinessState.FAILED ||
                resource.state == ResourceReadinessState.DISABLED
        }
    }

    /**
     * 输出资源准备结果日志。
     *
     * 输出 READY 数量，以及前若干个资源的 state 和失败消息。
     */
    private fun logReadiness(
        prefix: String,
        readiness: ResourceReadinessResult,
        attempt: Int
    ) {
        // The ready count covers every resource, while the summary lists only the first 12.
        // joinToString adds its default "..." once that limit is passed.
        val readyCount = readiness.resources.count { resource ->
            resource.state == ResourceReadinessState.READY
        }
        val resourceSummary = readiness.resources
            .joinToString(limit = MAX_LOG_RESOURCE_COUNT) { resource ->
                buildString {
                    // Each entry reads id:STATE:message, with an empty message when the resource
                    // has no failure.
                    append(resource.resourceId)
                    append(':')
                    append(resource.state)
                    append(':')
                    append(resource.failure?.message.orEmpty())
                }
            }
        logDebug(
            "$prefix，第 ${attempt + 1} 轮，ready=$readyCount/${readiness.resources.size}，resources=$resourceSummary"
        )
    }

    private fun logDebug(message: String) = HeartVoiceResourceDebugLog.d(message)

    companion object {
        // 单次准备最多跑两轮，即最多追平一次。
        private const val MAX_CATCH_UP_ROUNDS = 2
        // 日志中最多列出的资源数。
        private const val MAX_LOG_RESOURCE_COUNT = 12
        // The logging interval is counted in polls, not in milliseconds.
        private const val PENDING_READINESS_LOG_INTERVAL = 7
        private const val DEFAULT_PENDING_READINESS_POLL_MILLIS = 300L

        // 开训前资源准备的总超时。
        const val DEFAULT_TIMEOUT_MILLIS = 180_000L
    }
}
