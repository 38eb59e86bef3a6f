/*
 * Before calling onReady, checks that the voice resources required for a scene are ready in the
 * "ai_heart_voice" namespace of ResourceSDK, downloading them behind a progress dialog when they
 * are not. ensureReady stores the caller's scope and callbacks, then startFromLocalManifest checks
 * local readiness and either succeeds at once or shows the dialog, subscribes to SDK snapshots and
 * prefetches. Snapshots drive updateDownloadProgress, which sets the dialog's progress and
 * schedules delayed readiness checks. finishSuccess, showFailureState and handleCancel end an
 * attempt. Every stage captures an attempt id and stops when activeAttemptId, cancelled or
 * succeeded shows the attempt is over.
 */
package com.evvevik.heartrate.resource

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.evvevik.heartrate.dialog.HeartCourseResourceProgressDialog
import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceDownloadTaskState
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceObservationSnapshot
import com.evvevik.resourcesdk.api.model.ResourcePrefetchResult
import com.evvevik.resourcesdk.api.model.ResourceProgress
import com.evvevik.resourcesdk.api.model.ResourceReadiness
import com.evvevik.resourcesdk.api.model.ResourceReadinessResult
import com.evvevik.resourcesdk.api.model.ResourceReadinessState
import com.evvevik.resourcesdk.api.model.ResourceSyncState
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared state here is read and written without synchronization from coroutines on the caller's
 * scope, blocks posted with runOnUiThread, subscription callbacks and the network callback.
 */
class HeartVoiceResourceProgressHelper(internal val activity: Activity) {

    /**
     * Tells startFromLocalManifest what to do after handleLocalReadiness: PREPARE_RESOURCES means
     * observation has started and ensureKnownResourcesReady should run. STOP means the attempt
     * already succeeded, already failed, or is stale.
     */
    internal enum class LocalStartDecision {
        PREPARE_RESOURCES,
        STOP
    }

    internal val preparation = HeartVoiceResourcePreparation()
    internal var dialog: HeartCourseResourceProgressDialog? = null
    /**
     * The current ResourceSDK observation. It is closed before each new observation and when an
     * attempt succeeds, fails or is cancelled, so snapshots from an old observation stop reaching
     * the dialog.
     */
    internal var subscription: Closeable? = null
    /**
     * The coroutine running the current preparation stage. Starting a new stage replaces it.
     */
    internal var downloadJob: Job? = null
    /**
     * A single delayed readiness check, scheduled after a snapshot in which every pending resource
     * has downloaded.
     */
    internal var terminalReadinessRetryJob: Job? = null
    /**
     * A polling loop started once progress reaches the tail threshold. It runs until the resources
     * are ready, a terminal failure is seen, or the attempt ends.
     */
    internal var tailReadinessRetryJob: Job? = null
    /**
     * Keyed by resource id. Each entry is a grace-period check for one resource whose bytes are
     * complete but whose file is not yet READY.
     */
    internal val completionGraceJobs = mutableMapOf<String, Job>()
    /**
     * The pending callbacks, scope and scene belong to the attempt that ensureReady most recently
     * started. clearPendingCallbacks clears them after success or cancel.
     */
    internal var pendingOnReady: (() -> Unit)? = null
    internal var pendingOnFailed: (() -> Unit)? = null
    internal var pendingScope: CoroutineScope? = null
    internal var pendingScene: Int = HeartVoiceResourceScene.COURSE.code
    /**
     * Empty until the required ids are known. While it is empty, handleRetry goes back to the
     * local manifest instead of reusing ids.
     */
    internal var pendingResourceIds: List<String> = emptyList()
    /**
     * Both flags are checked by every guard. succeeded blocks any later failure or cancel, and
     * cancelled blocks any later success.
     */
    internal var succeeded = false
    internal var cancelled = false
    /**
     * Raised by nextAttemptId and invalidateActiveAttempt. Work that captured an older value sees
     * the mismatch and does nothing.
     */
    internal var activeAttemptId = 0L
    /**
     * Passed to the dialog on creation and reapplied on every ensureDialog call.
     */
    internal var progressEquipmentId: String = ""
    /**
     * Together with lastTailProgressSignature, this limits how often logTailProgressIfNeeded
     * writes a log. resetTailProgressLog clears both at each attempt change.
     */
    internal var lastTailProgressLogAt = 0L
    internal var lastTailProgressSignature = ""
    /**
     * Set only after a successful registration, so unregistering is skipped when registration
     * never happened. handleNetworkUnavailable ignores events while this is false.
     */
    internal var networkCallbackRegistered = false
    /**
     * Uses a safe cast, so the value is null when no ConnectivityManager is returned.
     * isNetworkAvailable then returns false, and every download start shows the network failure.
     */
    internal val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    /**
     * Every signal is routed to handleNetworkUnavailable, which checks the active network again
     * before it fails the attempt.
     */
    internal val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            handleNetworkUnavailable()
        }

        override fun onUnavailable() {
            handleNetworkUnavailable()
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            // A network that loses validation counts as a possible outage, even though the network
            // still exists.
            if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                handleNetworkUnavailable()
            }
        }
    }

    /**
     * A second call while the dialog is showing gets onFailed at once, and the running attempt
     * continues with its own scene, scope, resource ids and callbacks.
     */
    fun ensureReady(
        scene: Int,
        scope: CoroutineScope,
        onReady: () -> Unit,
        onFailed: () -> Unit = {},
        equipmentId: String = ""
    ) {
        // Only a showing dialog counts as busy. During the local readiness check no dialog exists
        // yet, so a second call replaces the pending callbacks here, and the first attempt becomes
        // stale through nextAttemptId.
        val shown = dialog
        if (shown != null && shown.isShowing) {
            HeartVoiceResourceDebugLog.d("开训前校验：已有资源弹窗展示中，忽略重复 GO")
            onFailed()
            return
        }
        progressEquipmentId = equipmentId
        pendingScene = scene
        // Cleared so that a retry before the ids are resolved starts from the local manifest
        // again.
        pendingResourceIds = emptyList()
        pendingScope = scope
        pendingOnReady = onReady
        pendingOnFailed = onFailed

        // Clears the outcome flags left by a previous attempt. Without this, every guard would
        // treat the new attempt as already finished.
        succeeded = false
        cancelled = false
        HeartVoiceResourceDebugLog.d("开训前校验：开始本地清单门禁判断，scene=$scene")
        startFromLocalManifest()
    }

    /**
     * Ends everything from outside the dialog. Unlike handleCancel, it dismisses the dialog and
     * does not call onFailed itself.
     */
    fun cancel() {
        cancelled = true
        succeeded = false
        // Makes running coroutines and subscription callbacks stale before their jobs are
        // cancelled, so work already past its suspension points still stops.
        invalidateActiveAttempt()
        downloadJob?.cancel()
        downloadJob = null
        terminalReadinessRetryJob?.cancel()
        terminalReadinessRetryJob = null
        tailReadinessRetryJob?.cancel()
        tailReadinessRetryJob = null
        subscription?.close()
        subscription = null
        unregisterNetworkCallback()
        dialog?.dismiss()
        dialog = null
        pendingOnReady = null
        pendingOnFailed = null
        pendingScope = null
        pendingResourceIds = emptyList()
    }

    /**
     * Reuses the existing dialog and refreshes its indicator with the current progressEquipmentId.
     * Otherwise it creates a dialog whose cancel and retry actions route to handleCancel and
     * handleRetry.
     */
    internal fun ensureDialog(): HeartCourseResourceProgressDialog {
        val existing = dialog
        if (existing != null) {
            existing.applyProgressIndicator(progressEquipmentId)
            return existing
        }
        val created = HeartCourseResourceProgressDialog(
            activity,
            progressEquipmentId,
            { handleCancel() },
            { handleRetry() }
        )
        // Any dismissal before success counts as a user cancel. finishSuccess sets succeeded
        // before it dismisses, so a successful close does not trigger this.
        created.setOnDismissListener {
            if (!succeeded) {
                handleCancel()
            }
        }
        dialog = created
        return created
    }

    /**
     * Reached from the dialog's cancel action or its dismiss listener. It drops the dialog
     * reference without calling dismiss, and it reports onFailed exactly as it was pending at this
     * moment.
     */
    internal fun handleCancel() {
        if (succeeded) {
            return
        }
        cancelled = true
        invalidateActiveAttempt()
        downloadJob?.cancel()
        downloadJob = null
        terminalReadinessRetryJob?.cancel()
        terminalReadinessRetryJob = null
        tailReadinessRetryJob?.cancel()
        tailReadinessRetryJob = null
        subscription?.close()
        subscription = null
        unregisterNetworkCallback()
        dialog = null
        // The callback is read, then everything is cleared, then the callback runs. If onFailed
        // calls ensureReady again, the new pending values survive.
        val failedCallback = pendingOnFailed
        clearPendingCallbacks()
        failedCallback?.invoke()
    }

    /**
     * Runs the dialog's retry action. It does nothing after a cancel or a success.
     */
    internal fun handleRetry() {
        if (cancelled || succeeded) {
            return
        }
        // Still offline: the dialog stays in its network failure state and no attempt starts.
        // showFailureState takes the current id, so its guard passes.
        if (!isNetworkAvailable()) {
            ensureDialog().show()
            showFailureState(activeAttemptId, NETWORK_FAILURE_MESSAGE)
            return
        }
        // Once the ids are known, the retry goes straight to download and skips manifest
        // resolution.
        if (pendingResourceIds.isNotEmpty()) {
            startKnownResourceDownload(pendingResourceIds)
        } else {
            startFromLocalManifest()
        }
    }

    /**
     * The first stage. No dialog is shown before the readiness check, so resources that are
     * already ready start the course without any dialog appearing.
     */
    internal fun startFromLocalManifest() {
        val scope = pendingScope ?: return
        val scene = pendingScene
        cancelled = false
        // Taking a new id here cancels any grace, terminal and tail checks from the previous
        // attempt.
        val attemptId = nextAttemptId()
        downloadJob?.cancel()
        downloadJob = null
        subscription?.close()
        subscription = null
        downloadJob = scope.launch {
            // The launch may start after a cancel, a success or a newer attempt, so the guard is
            // checked again inside the coroutine.
            if (cancelled || succeeded || attemptId != activeAttemptId) {
                return@launch
            }

            // Runs on the caller scope's dispatcher. Only the SDK readiness query below is moved
            // to IO.
            val resourceIds = resolveLocalResourceIds(scene)
            if (resourceIds.isEmpty()) {
                HeartVoiceResourceDebugLog.d(
                    "开训前校验：本地清单为空，scene=$scene，降级直接同步"
                )
                // Passes false because downloadJob is the coroutine running this line, and the
                // default would cancel it. startSyncDownload then takes a new attempt id, which
                // makes this attempt stale.
                startSyncDownload(cancelExistingJob = false)
                return@launch
            }

            val namespace = ResourceNamespace("ai_heart_voice")
            val localReadiness = withContext(Dispatchers.IO) {
                ResourceSDK.readiness(namespace, resourceIds)
            }
            // handleLocalReadiness may finish, fail or begin observation. Only PREPARE_RESOURCES
            // continues to the blocking preparation here.
            when (handleLocalReadiness(resourceIds, localReadiness, attemptId, "本地清单即时复检")) {
                LocalStartDecision.PREPARE_RESOURCES -> {
                    val startedAt = System.currentTimeMillis()
                    // ensureKnownResourcesReady runs on IO. Its result goes through
                    // handlePreparationResult, which ignores it when the attempt has changed in
                    // the meantime.
                    val result = withContext(Dispatchers.IO) {
                        ensureKnownResourcesReady(resourceIds)
                    }
                    handlePreparationResult(attemptId, result, "本地清单资源准备", startedAt)
                }

                LocalStartDecision.STOP -> {
                    return@launch
                }
            }
        }
    }

    /**
     * The retry path when the ids are already known. It observes and prepares them without
     * resolving the manifest again.
     */
    internal fun startKnownResourceDownload(resourceIds: List<String>) {
        val scope = pendingScope ?: return
        cancelled = false
        val attemptId = nextAttemptId()
        downloadJob?.cancel()
        downloadJob = null
        // The dialog must exist before beginObservingResources is called, because that method
        // returns false when dialog is null.
        ensureDialog().let { progressDialog ->
            if (progressDialog.isShowing) progressDialog.showLoading() else progressDialog.show()
        }
        pendingResourceIds = resourceIds
        subscription?.close()
        subscription = null
        // The dialog is already showing, so the network failure has a dialog to appear in.
        if (!isNetworkAvailable()) {
            HeartVoiceResourceDebugLog.d("开训前校验：重试下载前检测到无可用网络")
            showFailureState(attemptId, NETWORK_FAILURE_MESSAGE)
            return
        }
        // Registering is idempotent, so repeated retries do not register the callback twice.
        registerNetworkCallback()

        // A false result means the attempt is stale or the prefetch was rejected. In the rejected
        // case showFailureState has already run.
        if (!beginObservingResources(resourceIds, attemptId)) {
            return
        }
        downloadJob = scope.launch {
            val startedAt = System.currentTimeMillis()
            val result = withContext(Dispatchers.IO) {
                ensureKnownResourcesReady(resourceIds)
            }
            handlePreparationResult(attemptId, result, "已知资源重试准备", startedAt)
        }
    }

    /**
     * The fallback used when the local manifest yields no ids. syncDownloadResult resolves the ids
     * and prepares them on IO under this attempt's id.
     */
    internal fun startSyncDownload(cancelExistingJob: Boolean = true) {
        val scope = pendingScope ?: return
        val scene = pendingScene
        cancelled = false
        val attemptId = nextAttemptId()
        // False only when the caller is the downloadJob coroutine itself. The reference is cleared
        // either way before a new job is assigned.
        if (cancelExistingJob) {
            downloadJob?.cancel()
        }
        downloadJob = null

        // On a dialog that is already showing, it switches to the preparing state. On a new
        // dialog, it only calls show.
        ensureDialog().let { progressDialog ->
            if (progressDialog.isShowing) {
                progressDialog.showPreparing()
            } else {
                progressDialog.show()
            }
        }
        subscription?.close()
        subscription = null
        if (!isNetworkAvailable()) {
            HeartVoiceResourceDebugLog.d("开训前校验：下载前检测到无可用网络")
            showFailureState(attemptId, NETWORK_FAILURE_MESSAGE)
            return
        }
        registerNetworkCallback()

        downloadJob = scope.launch {
            val startedAt = System.currentTimeMillis()
            val result = withContext(Dispatchers.IO) {
                syncDownloadResult(scene, attemptId)
            }
            handlePreparationResult(attemptId, result, "同步清单资源准备", startedAt)
        }
    }

    /**
     * Returns an empty list when the SDK is not initialized, which sends startFromLocalManifest to
     * the sync fallback. Ids are trimmed, blanks dropped and duplicates removed, so [" a", "a",
     * "", "b"] becomes [a, b].
     */
    internal fun resolveLocalResourceIds(scene: Int): List<String> {
        if (!ResourceSDK.isInitialized()) {
            return emptyList()
        }
        return goRequiredVoiceResourceIds(scene)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
    }

    /**
     * Runs inside downloadJob after the local readiness query. It either finishes at once, or
     * shows the dialog and starts observation, and then reports which way it went.
     */
    internal fun handleLocalReadiness(
        resourceIds: List<String>,
        result: ResourceReadinessResult,
        attemptId: Long,
        readinessSource: String
    ): LocalStartDecision {
        if (cancelled || succeeded || attemptId != activeAttemptId) {
            return LocalStartDecision.STOP
        }
        // Stored before any branch, so a later retry reuses these ids even if this attempt fails.
        pendingResourceIds = resourceIds
        cancelCompletionGraceCheck()

        HeartVoiceResourceDebugLog.d(
            "开训前校验：命中本地清单，scene=$pendingScene，必需资源数=${resourceIds.size}，ids=${resourceIds.joinToString(limit = 12)}"
        )
        logReadiness("开训前校验：$readinessSource readiness", result.resources)

        if (!shouldShowVoiceResourceProgress(resourceIds, result)) {
            HeartVoiceResourceDebugLog.d(
                "开训前校验：$readinessSource 必需资源已全部 READY，跳过 sync 直接进入"
            )
            // Passes false because the caller is downloadJob itself. STOP then ends that coroutine
            // normally.
            finishSuccess(attemptId, cancelDownloadJob = false)
            return LocalStartDecision.STOP
        }

        // The dialog is shown before the network check and before observation, because both the
        // failure state and beginObservingResources need it.
        val progressDialog = ensureDialog()
        if (progressDialog.isShowing) {
            progressDialog.showLoading()
        } else {
            progressDialog.show()
        }
        if (!isNetworkAvailable()) {
            showFailureState(attemptId, NETWORK_FAILURE_MESSAGE)
            return LocalStartDecision.STOP
        }
        // Watches for loss of network only while a download may be in flight.
        registerNetworkCallback()
        return if (beginObservingResources(resourceIds, attemptId)) {
            LocalStartDecision.PREPARE_RESOURCES
        } else {
            LocalStartDecision.STOP
        }
    }

    /**
     * Maps the outcome of a blocking preparation to success, a generic failure or a timeout
     * failure. A stale attempt's result is discarded.
     */
    internal suspend fun handlePreparationResult(
        attemptId: Long,
        result: HeartVoiceResourcePreparation.Result,
        stageName: String,
        startedAt: Long
    ) {
        if (cancelled || succeeded || attemptId != activeAttemptId) {
            return
        }
        HeartVoiceResourceDebugLog.d(
            "开训前校验：$stageName 结束，result=$result，耗时=${System.currentTimeMillis() - startedAt}ms"
        )
        when (result) {
            HeartVoiceResourcePreparation.Result.READY -> {
                HeartVoiceResourceDebugLog.d("开训前校验：全部就绪")
                HeartVoiceResourceLocalStatus.logSnapshot("开训前校验完成")
                // READY finishes without cancelling downloadJob, because this code runs inside
                // that job.
                finishSuccess(attemptId, cancelDownloadJob = false)
            }

            HeartVoiceResourcePreparation.Result.FAILED -> {
                HeartVoiceResourceDebugLog.d("开训前校验：下载失败")
                HeartVoiceResourceLocalStatus.logSnapshot("开训前校验失败")
                // showFailureState cancels downloadJob, which is the job running here. Its
                // remaining steps have no suspension point, so they still complete.
                showFailureState(attemptId)
            }

            HeartVoiceResourcePreparation.Result.TIMEOUT -> {
                HeartVoiceResourceDebugLog.d("开训前校验：整轮资源准备超过 180 秒")
                HeartVoiceResourceLocalStatus.logSnapshot("开训前校验超时")
                showFailureState(attemptId, RESOURCE_TIMEOUT_MESSAGE)
            }
        }
    }

    /**
     * Checks ids resolved by the sync path. It returns true when they are ready or when
     * observation started, and false after showing a failure or when the attempt is stale.
     */
    internal suspend fun handleResolvedResources(resourceIds: List<String>, attemptId: Long): Boolean {
        if (cancelled || succeeded || attemptId != activeAttemptId) {
            return false
        }
        pendingResourceIds = resourceIds
        cancelCompletionGraceCheck()
        // Closes the observation from any earlier id list before the readiness of the new list is
        // checked.
        subscription?.close()
        subscription = null
        HeartVoiceResourceDebugLog.d(
            "开训前校验：清单同步完成，scene=$pendingScene，必需资源数=${resourceIds.size}，ids=${resourceIds.joinToString(limit = 12)}"
        )
        if (resourceIds.isEmpty()) {
            HeartVoiceResourceDebugLog.d("开训前校验：同步后仍未解析到必需资源，展示失败态")
            showFailureState(attemptId)
            return false
        }

        if (!ResourceSDK.isInitialized()) {
            showFailureState(attemptId)
            return false
        }

        val namespace = ResourceNamespace("ai_heart_voice")
        val resolvedReadiness = withContext(Dispatchers.IO) {
            ResourceSDK.readiness(namespace, resourceIds)
        }
        logReadiness("开训前校验：同步后 readiness", resolvedReadiness.resources)
        // When the ids are ready, it only fills the bar and returns true. This method does not
        // call finishSuccess.
        if (!shouldShowVoiceResourceProgress(resourceIds, resolvedReadiness)) {
            HeartVoiceResourceDebugLog.d("开训前校验：资源已就绪，关闭等待态")
            dialog?.setProgress(1f)
            return true
        }

        val progressDialog = ensureDialog()
        if (progressDialog.isShowing) {
            progressDialog.showLoading()
        } else {
            progressDialog.show()
        }
        if (!isNetworkAvailable()) {
            showFailureState(attemptId, NETWORK_FAILURE_MESSAGE)
            return false
        }
        // Unlike the local path, it does not register the network callback here.
        return beginObservingResources(resourceIds, attemptId)
    }

    /**
     * Subscribes to SDK snapshots for the ids, then asks the SDK to prefetch them. It returns true
     * only when the subscription is kept and the prefetch is accepted.
     */
    internal fun beginObservingResources(resourceIds: List<String>, attemptId: Long): Boolean {
        if (cancelled || succeeded || attemptId != activeAttemptId) {
            return false
        }

        val namespace = ResourceNamespace("ai_heart_voice")
        // Without a dialog there is nothing to update. It returns false without showing any
        // failure.
        val progressDialog = dialog ?: return false
        // Captured by the subscription lambda, so only the first snapshot delivered writes the
        // timing log.
        var firstSnapshot = true
        val startedAt = System.currentTimeMillis()
        val createdSubscription = ResourceSDK.observe(namespace, resourceIds).subscribe { snapshot ->
            if (cancelled || succeeded || attemptId != activeAttemptId) {
                return@subscribe
            }
            if (firstSnapshot) {
                firstSnapshot = false
                HeartVoiceResourceDebugLog.d(
                    "开训前校验：进入展示首帧，耗时=${System.currentTimeMillis() - startedAt}ms，ids=${resourceIds.joinToString(limit = 12)}"
                )
            }
            updateDownloadProgress(snapshot, progressDialog, attemptId)
        }

        // The attempt may have been invalidated while subscribing.
        if (cancelled || succeeded || attemptId != activeAttemptId) {
            createdSubscription.close()
            return false
        }
        subscription = createdSubscription

        // The subscription is stored before the prefetch, so snapshots produced by the prefetch
        // already reach updateDownloadProgress.
        return when (val prefetchResult = ResourceSDK.prefetch(namespace, resourceIds)) {
            is ResourcePrefetchResult.Accepted -> {
                HeartVoiceResourceDebugLog.d(
                    "开训前校验：资源预取已提交，目标数=${resourceIds.size}"
                )
                true
            }

            is ResourcePrefetchResult.Rejected -> {
                HeartVoiceResourceDebugLog.d(
                    "开训前校验：资源重新入队失败，${prefetchResult.failure.message}"
                )
                // A rejected prefetch fails the attempt, which also closes the subscription stored
                // above.
                showFailureState(attemptId)
                false
            }
        }
    }

    /**
     * Handles every snapshot of the current attempt. It finishes as soon as all pending ids are
     * READY; otherwise it sets the ratio and may schedule follow-up readiness checks.
     */
    internal fun updateDownloadProgress(
        snapshot: ResourceObservationSnapshot,
        progressDialog: HeartCourseResourceProgressDialog,
        attemptId: Long
    ) {
        val readyIds = snapshot.resources
            .filter { it.fileState == ResourceFileState.READY }
            .map { it.resourceId }
            .toSet()
        // An empty pending list never counts as ready. With pending [a, b], a snapshot showing
        // only a as READY is not ready, even if b has finished downloading.
        val isReady = pendingResourceIds.isNotEmpty() && readyIds.containsAll(pendingResourceIds)
        // downloadRatioBeforeReady is capped at 0.99, so the bar shows 1 only on this ready path.
        val progress = if (isReady) 1f else downloadRatioBeforeReady(snapshot)
        progressDialog.setProgress(progress)
        logTailProgressIfNeeded(snapshot, progress)

        if (isReady) {
            cancelCompletionGraceCheck()
            cancelTerminalReadinessRetry()
            HeartVoiceResourceDebugLog.d("开训前校验：观察到资源已就绪，立即结束页面等待")
            // Uses the default, which cancels downloadJob, because this runs from the subscription
            // and the blocking preparation is no longer needed.
            finishSuccess(attemptId)
            return
        }

        // All three checks run on each non-ready snapshot. Each one skips scheduling when its own
        // job is still active or its condition does not hold.
        scheduleTerminalReadinessRetryIfNeeded(snapshot, attemptId)
        scheduleTailReadinessRetryIfNeeded(snapshot, progress, attemptId)
        scheduleCompletedBytesReadinessRetryIfNeeded(snapshot, attemptId)
    }

    /**
     * The one place onReady is called. It runs at most once per attempt, because succeeded is set
     * first and the guard then blocks any repeat.
     */
    internal fun finishSuccess(attemptId: Long, cancelDownloadJob: Boolean = true) {
        if (cancelled || succeeded || attemptId != activeAttemptId) {
            return
        }
        // Set before the dialog is dismissed, so the dismiss listener does not treat the close as
        // a cancel.
        succeeded = true
        invalidateActiveAttempt()
        if (cancelDownloadJob) {
            downloadJob?.cancel()
        }
        downloadJob = null
        cancelTerminalReadinessRetry()
        cancelTailReadinessRetry()
        subscription?.close()
        subscription = null
        unregisterNetworkCallback()
        // Posted to the UI thread so the dialog and the callback run there, whichever thread
        // reached this point.
        activity.runOnUiThread {
            dialog?.dismiss()
            dialog = null
            // pendingOnReady is read when the posted block runs. The callbacks are cleared only
            // after it returns.
            pendingOnReady?.invoke()
            clearPendingCallbacks()
        }
    }

    /**
     * Ends the attempt and leaves the dialog showing the failure message, where the user can retry
     * or cancel. A stale id does nothing.
     */
    internal fun showFailureState(
        attemptId: Long = activeAttemptId,
        message: String = RESOURCE_FAILURE_MESSAGE
    ) {
        if (cancelled || succeeded || attemptId != activeAttemptId) {
            return
        }
        // The id is invalidated first, so later snapshots or checks from this attempt cannot
        // overwrite the failure with progress or success.
        invalidateActiveAttempt()
        downloadJob?.cancel()
        downloadJob = null
        cancelTerminalReadinessRetry()
        cancelTailReadinessRetry()
        subscription?.close()
        subscription = null
        unregisterNetworkCallback()
        // The dialog is created or re-shown on the UI thread, because handleCancel may have
        // dropped the reference.
        activity.runOnUiThread {
            val progressDialog = ensureDialog()
            if (!progressDialog.isShowing) {
                progressDialog.show()
            }
            progressDialog.showFailure(message)
        }
    }

    /**
     * The network callback may fire on a thread other than the UI thread, so the work is posted
     * there before any state is read.
     */
    internal fun handleNetworkUnavailable() {
        activity.runOnUiThread {
            // Events after success or cancel, or after unregistering, are ignored.
            if (cancelled || succeeded || !networkCallbackRegistered) {
                return@runOnUiThread
            }
            // Checks the active network again. Losing a network that is not the active one, while
            // another validated network remains, does not fail the attempt.
            if (!isNetworkAvailable()) {
                HeartVoiceResourceDebugLog.d("开训前校验：加载过程中网络断开，立即展示失败态")
                showFailureState(activeAttemptId, NETWORK_FAILURE_MESSAGE)
            }
        }
    }

    /**
     * Watches resources whose download has finished but whose file is not yet READY. After a grace
     * delay it fails the attempt only if the SDK reports a terminal readiness state.
     */
    internal fun scheduleCompletedBytesReadinessRetryIfNeeded(
        snapshot: ResourceObservationSnapshot,
        attemptId: Long
    ) {
        // Counts only downloads that succeeded with known sizes and full bytes. For example, total
        // 500 and downloaded 500 with file not READY is included, but total 0 never is.
        val completedIds = snapshot.resources
            .filter { progress ->
                progress.fileState != ResourceFileState.READY &&
                    progress.downloadState == ResourceDownloadTaskState.SUCCEEDED &&
                    progress.totalBytes > 0L &&
                    progress.downloadedBytes >= progress.totalBytes
            }
            .map { it.resourceId }
            .toSet()

        // When no resource is in this state, every pending grace check is cancelled.
        if (completedIds.isEmpty()) {
            cancelCompletionGraceCheck()
            return
        }

        // Grace checks for resources that have left the completed set are cancelled. Checks for
        // resources still in it are kept.
        completionGraceJobs.keys
            .filterNot { it in completedIds }
            .forEach { resourceId -> completionGraceJobs.remove(resourceId)?.cancel() }

        val scope = pendingScope ?: return
        completedIds.forEach { resourceId ->
            val existing = completionGraceJobs[resourceId]
            // An active check is kept rather than restarted. Otherwise each new snapshot would
            // push the grace period back.
            if (existing?.isActive == true) {
                return@forEach
            }
            completionGraceJobs[resourceId] = scope.launch {
                delay(COMPLETION_GRACE_MILLIS)
                if (cancelled || succeeded || attemptId != activeAttemptId) {
                    return@launch
                }
                val readiness = withContext(Dispatchers.IO) {
                    ResourceSDK.readiness(ResourceNamespace("ai_heart_voice"), listOf(resourceId))
                        .resources
                        .firstOrNull()
                } ?: return@launch
                HeartVoiceResourceDebugLog.d(
                    "开训前校验：末尾资源复查，id=$resourceId，readiness=${readiness.state}，failure=${readiness.failure?.message.orEmpty()}"
                )
                if (isTerminalFailure(readiness.state)) {
                    HeartVoiceResourceDebugLog.d(
                        "开训前校验：资源 $resourceId 下载完成后复查失败，状态=${readiness.state}"
                    )
                    HeartVoiceResourceLocalStatus.logSnapshot("开训前校验资源复查失败")
                    showFailureState(attemptId)
                } else {
                    HeartVoiceResourceDebugLog.d(
                        "开训前校验：资源 $resourceId 下载完成后仍在准备，状态=${readiness.state}，继续等待"
                    )
                }
            }
        }
    }

    /**
     * Waits briefly after a snapshot in which every pending resource has either a READY file or a
     * SUCCEEDED download. It then asks the SDK whether all of them are ready, in case no further
     * snapshot arrives.
     */
    internal fun scheduleTerminalReadinessRetryIfNeeded(
        snapshot: ResourceObservationSnapshot,
        attemptId: Long
    ) {
        // Despite the name, this holds every id in the snapshot, whatever its state. It is used
        // only to confirm that each pending id is present.
        val readyIds = snapshot.resources.map { it.resourceId }.toSet()
        val downloadTerminal = readyIds.containsAll(pendingResourceIds) && snapshot.resources.all {
            it.fileState == ResourceFileState.READY ||
                it.downloadState == ResourceDownloadTaskState.SUCCEEDED
        }
        if (!downloadTerminal) {
            return
        }
        // Only one check is kept at a time. After a check that does not pass, the job ends and a
        // later terminal snapshot can schedule another.
        val existing = terminalReadinessRetryJob
        if (existing?.isActive == true) {
            return
        }
        val scope = pendingScope ?: return
        terminalReadinessRetryJob = scope.launch {
            delay(TERMINAL_READINESS_RETRY_MILLIS)
            if (cancelled || succeeded || attemptId != activeAttemptId) {
                return@launch
            }
            val readiness = withContext(Dispatchers.IO) {
                ResourceSDK.readiness(ResourceNamespace("ai_heart_voice"), pendingResourceIds)
            }
            logReadiness("开训前校验：终态快照后复查 readiness", readiness.resources)
            if (readiness.allReady) {
                // Switches to Main and checks the guard again, because the attempt may have ended
                // during the IO query.
                withContext(Dispatchers.Main.immediate) {
                    if (cancelled || succeeded || attemptId != activeAttemptId) {
                        return@withContext
                    }
                    HeartVoiceResourceDebugLog.d("开训前校验：终态快照复查通过，结束页面等待")
                    dialog?.setProgress(1f)
                    finishSuccess(attemptId)
                }
            }
        }
    }

    /**
     * Once progress reaches the tail threshold, it polls SDK readiness every
     * TAIL_READINESS_RETRY_MILLIS until all resources are ready or one reaches a terminal failure.
     */
    internal fun scheduleTailReadinessRetryIfNeeded(
        snapshot: ResourceObservationSnapshot,
        progress: Float,
        attemptId: Long
    ) {
        // Below 0.95, or with an empty snapshot, no polling starts.
        if (progress < TAIL_PROGRESS_LOG_THRESHOLD || snapshot.resources.isEmpty()) {
            return
        }
        val existing = tailReadinessRetryJob
        if (existing?.isActive == true) {
            return
        }
        val scope = pendingScope ?: return
        tailReadinessRetryJob = scope.launch {
            // The guard is checked before and after every delay, so a cancel during the wait stops
            // the loop without another SDK query.
            if (cancelled || succeeded || attemptId != activeAttemptId) {
                return@launch
            }
            delay(TAIL_READINESS_RETRY_MILLIS)
            if (cancelled || succeeded || attemptId != activeAttemptId) {
                return@launch
            }
            var readiness = withContext(Dispatchers.IO) {
                ResourceSDK.readiness(ResourceNamespace("ai_heart_voice"), pendingResourceIds)
            }
            // The loop exits only through return@launch: on success, on terminal failure, or when
            // the attempt becomes stale.
            while (true) {
                logReadiness("开训前校验：末尾主动复查 readiness", readiness.resources)
                if (readiness.allReady) {
                    withContext(Dispatchers.Main.immediate) {
                        if (cancelled || succeeded || attemptId != activeAttemptId) {
                            return@withContext
                        }
                        HeartVoiceResourceDebugLog.d("开训前校验：末尾主动复查发现资源已就绪，结束页面等待")
                        dialog?.setProgress(1f)
                        finishSuccess(attemptId)
                    }
                    return@launch
                }
                // One FAILED or DISABLED resource fails the whole attempt, even if the others are
                // still progressing.
                if (readiness.resources.any { isTerminalFailure(it.state) }) {
                    withContext(Dispatchers.Main.immediate) {
                        showFailureState(attemptId)
                    }
                    return@launch
                }
                if (cancelled || succeeded || attemptId != activeAttemptId) {
                    return@launch
                }
                delay(TAIL_READINESS_RETRY_MILLIS)
                if (cancelled || succeeded || attemptId != activeAttemptId) {
                    return@launch
                }
                readiness = withContext(Dispatchers.IO) {
                    ResourceSDK.readiness(ResourceNamespace("ai_heart_voice"), pendingResourceIds)
                }
            }
        }
    }

    /**
     * Only FAILED and DISABLED count as terminal. Other states are treated as still preparing.
     */
    internal fun isTerminalFailure(state: ResourceReadinessState): Boolean {
        return state == ResourceReadinessState.FAILED || state == ResourceReadinessState.DISABLED
    }

    /**
     * Requires an active network with a Wi-Fi, cellular or Ethernet transport that has both the
     * INTERNET and VALIDATED capabilities. Any missing piece returns false.
     */
    internal fun isNetworkAvailable(): Boolean {
        val manager = connectivityManager ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        val hasTransport =
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        return hasTransport &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * Registers once per active period. The request covers any network with internet, and the
     * callback then checks the active one again.
     */
    internal fun registerNetworkCallback() {
        if (networkCallbackRegistered) {
            return
        }
        val manager = connectivityManager ?: return
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        try {
            manager.registerNetworkCallback(request, networkCallback)
            networkCallbackRegistered = true
        } catch (error: RuntimeException) {
            HeartVoiceResourceDebugLog.d(
                "开训前校验：网络监听注册失败，${error.message.orEmpty()}"
            )
        }
    }

    internal fun unregisterNetworkCallback() {
        if (!networkCallbackRegistered) {
            return
        }
        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (error: RuntimeException) {
            HeartVoiceResourceDebugLog.d(
                "开训前校验：网络监听注销失败，${error.message.orEmpty()}"
            )
        } finally {
            // The flag is cleared even when unregistering throws, so a later
            // registerNetworkCallback tries again.
            networkCallbackRegistered = false
        }
    }

    /**
     * Starts a new attempt by cancelling the scheduled checks, resetting the tail log throttle and
     * returning the incremented id.
     */
    internal fun nextAttemptId(): Long {
        cancelCompletionGraceCheck()
        cancelTerminalReadinessRetry()
        cancelTailReadinessRetry()
        resetTailProgressLog()
        activeAttemptId += 1L
        return activeAttemptId
    }

    /**
     * Makes the current id stale without handing out a new one. It is used when an attempt
     * succeeds, fails or is cancelled.
     */
    internal fun invalidateActiveAttempt() {
        activeAttemptId += 1L
        cancelCompletionGraceCheck()
        cancelTerminalReadinessRetry()
        cancelTailReadinessRetry()
        resetTailProgressLog()
    }

    /**
     * Cancels every per-resource grace check and empties the map.
     */
    internal fun cancelCompletionGraceCheck() {
        completionGraceJobs.values.toList().forEach { it.cancel() }
        completionGraceJobs.clear()
    }

    internal fun resetTailProgressLog() {
        lastTailProgressLogAt = 0L
        lastTailProgressSignature = ""
    }

    internal fun cancelTerminalReadinessRetry() {
        terminalReadinessRetryJob?.cancel()
        terminalReadinessRetryJob = null
    }

    internal fun cancelTailReadinessRetry() {
        tailReadinessRetryJob?.cancel()
        tailReadinessRetryJob = null
    }

    /**
     * True when sync failed, when any resource is in a FAILED state, or when any resource is
     * waiting for a network while none is available.
     */
    internal fun shouldShowDownloadFailure(snapshot: ResourceObservationSnapshot): Boolean {
        if (snapshot.syncState == ResourceSyncState.FAILED) {
            return true
        }
        if (hasResourceFailureState(snapshot)) {
            return true
        }
        return snapshot.resources.any {
            it.downloadState == ResourceDownloadTaskState.WAITING_NETWORK ||
                it.fileState == ResourceFileState.WAITING_NETWORK
        } && !isNetworkAvailable()
    }

    internal fun hasResourceFailureState(snapshot: ResourceObservationSnapshot): Boolean {
        return snapshot.resources.any {
            it.downloadState == ResourceDownloadTaskState.FAILED ||
                it.fileState == ResourceFileState.FAILED
        }
    }

    /**
     * Uses the same waiting-for-network test as shouldShowDownloadFailure to choose the network
     * message. Every other case gets the generic resource message.
     */
    internal fun failureMessage(snapshot: ResourceObservationSnapshot): String {
        return if (snapshot.resources.any {
                it.downloadState == ResourceDownloadTaskState.WAITING_NETWORK ||
                    it.fileState == ResourceFileState.WAITING_NETWORK
            } && !isNetworkAvailable()) {
            NETWORK_FAILURE_MESSAGE
        } else {
            RESOURCE_FAILURE_MESSAGE
        }
    }

    /**
     * Computes the bar value before every pending resource is READY. The result is always within 0
     * to 0.99.
     */
    internal fun downloadRatioBeforeReady(snapshot: ResourceObservationSnapshot): Float {
        val readyIds = snapshot.resources
            .filter { it.fileState == ResourceFileState.READY }
            .map { it.resourceId }
            .toSet()
        val progressById = snapshot.resources.associateBy { it.resourceId }
        val resourceIds = pendingResourceIds
        // Byte-based progress is only used when every pending resource reports its size.
        val useBytes = resourceIds.all { (progressById[it]?.totalBytes ?: 0L) > 0L }
        // The count fallback: with 3 pending ids of which 2 are READY, the value is 2/3 ≈ 0.67.
        // With 3 of 3 READY it is still capped at 0.99.
        if (!useBytes) {
            return if (resourceIds.isNotEmpty()) {
                (readyIds.size.toFloat() / resourceIds.size.toFloat()).coerceAtMost(0.99f)
            } else {
                0f
            }
        }

        // Every pending id reported a positive size to reach this point, so this total is positive
        // unless the sum overflows.
        val totalBytes = resourceIds.sumOf { progressById[it]?.totalBytes ?: 0L }
        if (totalBytes <= 0L) {
            return 0f
        }
        val completedBytes = resourceIds.sumOf { resourceId ->
            val progress = progressById[resourceId]
            // A READY resource counts as its full size, whatever downloadedBytes says.
            if (resourceId in readyIds) {
                progress?.totalBytes?.takeIf { it > 0L } ?: 0L
            } else {
                val total = progress?.totalBytes ?: 0L
                val current = progress?.downloadedBytes ?: 0L
                // A resource that is not ready counts its downloaded bytes, capped at its total.
                // For a READY id of 100 bytes plus another at 150 of 300, the value is 250/400 =
                // 0.625.
                minOf(current, total)
            }
        }
        return (completedBytes.toFloat() / totalBytes.toFloat()).coerceIn(0f, 0.99f)
    }

    /**
     * Logs the detailed state near the end of a download. When the signature is unchanged, it logs
     * at most once every two seconds.
     */
    internal fun logTailProgressIfNeeded(snapshot: ResourceObservationSnapshot, progress: Float) {
        if (progress < TAIL_PROGRESS_LOG_THRESHOLD) {
            return
        }
        val now = System.currentTimeMillis()
        val signature = snapshot.resources.joinToString("|") { TailProgressSignature(it) }
        // A changed signature logs at once. Unchanged snapshots at 0 ms and 1500 ms log only the
        // first, and one at 2100 ms logs again.
        if (signature == lastTailProgressSignature && now - lastTailProgressLogAt < TAIL_PROGRESS_LOG_INTERVAL_MILLIS) {
            return
        }
        lastTailProgressLogAt = now
        lastTailProgressSignature = signature
        HeartVoiceResourceDebugLog.d(
            "开训前校验：末尾进度 ${(progress * 100).toInt()}%，ready=${snapshot.readyResources}/${snapshot.totalResources}，bytes=${snapshot.downloadedBytes}/${snapshot.totalBytes}，sync=${snapshot.syncState}，notReady=${notReadySummary(snapshot)}，resources=${debugSummary(snapshot.resources)}"
        )
    }

    /**
     * Logs how many resources are READY out of the total, and lists at most 12 resources.
     */
    internal fun logReadiness(title: String, resources: List<ResourceReadiness>) {
        val ready = resources.count { it.state == ResourceReadinessState.READY }
        HeartVoiceResourceDebugLog.d(
            "$title，ready=$ready/${resources.size}，resources=${resources.joinToString(limit = 12) { ReadinessLogFormatter(it) }}"
        )
    }

    /**
     * Formats each resource as id, file and download states, and downloaded over total bytes, up
     * to MAX_LOG_RESOURCE_COUNT.
     */
    internal fun debugSummary(resources: List<ResourceProgress>): String {
        return resources.joinToString(limit = MAX_LOG_RESOURCE_COUNT) {
            "${it.resourceId}:${it.fileState}/${it.downloadState}:${it.downloadedBytes}/${it.totalBytes}"
        }
    }

    /**
     * Lists resources with a failed state or any failure attached, up to 30. It returns "empty"
     * when there are none.
     */
    internal fun failureSummary(snapshot: ResourceObservationSnapshot): String {
        return snapshot.resources
            .filter {
                it.downloadState == ResourceDownloadTaskState.FAILED ||
                    it.fileState == ResourceFileState.FAILED ||
                    it.failure != null
            }
            .joinToString(limit = MAX_FAILURE_LOG_RESOURCE_COUNT) {
                "${it.resourceId}:${it.downloadState}/${it.fileState}:${it.failure?.message.orEmpty()}"
            }
            .ifEmpty { "empty" }
    }

    /**
     * Lists every resource whose file is not READY, up to 30. It returns "empty" when all are
     * ready.
     */
    internal fun notReadySummary(snapshot: ResourceObservationSnapshot): String {
        return snapshot.resources
            .filter { it.fileState != ResourceFileState.READY }
            .joinToString(limit = MAX_FAILURE_LOG_RESOURCE_COUNT) {
                "${it.resourceId}:${it.fileState}/${it.downloadState}:${it.downloadedBytes}/${it.totalBytes}"
            }
            .ifEmpty { "empty" }
    }

    internal companion object {
        /**
         * Shared by tail logging and tail polling, so both begin at 95% progress.
         */
        const val TAIL_PROGRESS_LOG_THRESHOLD = 0.95f
        const val TAIL_PROGRESS_LOG_INTERVAL_MILLIS = 2000L
        /**
         * How long a resource may stay fully downloaded but not READY before its readiness is
         * checked for a terminal failure.
         */
        const val COMPLETION_GRACE_MILLIS = 10_000L
        /**
         * A short delay so the SDK can mark files ready after the final download snapshot, before
         * readiness is queried.
         */
        const val TERMINAL_READINESS_RETRY_MILLIS = 300L
        const val TAIL_READINESS_RETRY_MILLIS = 2_000L
        const val STALE_FAILURE_GRACE_MILLIS = 1500L
        const val MAX_LOG_RESOURCE_COUNT = 12
        const val MAX_FAILURE_LOG_RESOURCE_COUNT = 30
        /**
         * These messages are shown to the user through showFailure in the dialog.
         */
        const val NETWORK_FAILURE_MESSAGE = "网络异常，请检查网络后重试"
        const val RESOURCE_FAILURE_MESSAGE = "课程资源加载失败，请重新加载"
        const val RESOURCE_TIMEOUT_MESSAGE = "课程资源准备超时，请重新加载"
    }

    /**
     * Called only after a success or a cancel. A failure keeps the pending values so that the
     * dialog's retry can reuse them.
     */
    internal fun clearPendingCallbacks() {
        pendingOnReady = null
        pendingOnFailed = null
        pendingScope = null
        pendingResourceIds = emptyList()
    }
}
