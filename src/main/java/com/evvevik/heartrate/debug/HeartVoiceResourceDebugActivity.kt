/*
 * Debug screen that lists every resource in the ai_heart_voice manifest and lets a tester sync the
 * manifest, prefetch, delete, copy the URL of, or play each one. Rows merge three sources: the
 * manifest list and a readiness map, both read on demand on the IO dispatcher, and a live
 * observation snapshot pushed by the SDK subscription. renderResources turns them into
 * HeartVoiceResourceDebugItem rows, and each row's resolveFileState picks a single state. Snapshot
 * pushes go through scheduleRender, which refreshes the summary at once but throttles list
 * rebuilds to one per second and defers them while the list scrolls. Long operations keep their
 * Job so duplicate clicks are refused and onDestroy can cancel them, and playback holds a usage
 * lease until releasePlayback closes it.
 */
package com.evvevik.heartrate.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvevik.common.utils.toast
import com.evvevik.heartrate.R
import com.evvevik.heartrate.databinding.HrActivityHeartVoiceResourceDebugBinding
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.api.model.ResourceAcquireResult
import com.evvevik.resourcesdk.api.model.ResourceCleanupResult
import com.evvevik.resourcesdk.api.model.ResourceDownloadTaskState
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceObservationSnapshot
import com.evvevik.resourcesdk.api.model.ResourcePrefetchResult
import com.evvevik.resourcesdk.api.model.ResourceProgress
import com.evvevik.resourcesdk.api.model.ResourceReadiness
import com.evvevik.resourcesdk.api.model.ResourceReadinessState
import com.evvevik.resourcesdk.api.model.ResourceSyncOutcome
import com.evvevik.resourcesdk.api.model.ResourceUsageLease
import com.v.base.VBActivity
import com.v.base.VBBlankViewModel
import java.io.Closeable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * SDK 资源 Debug 页面（按 resourceId 展示）：
 * - 使用 `ai_heart_voice` 作为 namespace
 * - 展示 resourceId + scene 标识（测评/非测评）
 * - 支持手动同步清单、逐条预取、删除与播放验证
 */
class HeartVoiceResourceDebugActivity :
    VBActivity<HrActivityHeartVoiceResourceDebugBinding, VBBlankViewModel>(), View.OnClickListener {

    /**
     * Every SDK call on this screen is scoped to this namespace; it is internal so the file-level
     * extension functions at the bottom can use it too.
     */
    internal val namespace = ResourceNamespace("ai_heart_voice")

    private val adapter = HeartVoiceResourceDebugAdapter()
    /**
     * Handle returned by the SDK subscription; it is closed before resubscribing and in onDestroy,
     * so at most one handle is kept.
     */
    private var observation: Closeable? = null
    /**
     * Job that creates the subscription; if it is cancelled while subscribing, the coroutine
     * closes whatever handle it already got.
     */
    private var observationSubscribeJob: Job? = null
    /**
     * Last manifest list read from the SDK; it fixes which rows exist and their order, because
     * renders only show resources present here.
     */
    private var manifestResources: List<RemoteResource> = emptyList()
    /**
     * Latest pushed snapshot; null until the first push, and reset to null after a full delete so
     * progress from before the delete is not shown.
     */
    internal var observationSnapshot: ResourceObservationSnapshot? = null
    /**
     * Readiness keyed by resourceId; replaced wholesale on a manifest refresh and merged with + on
     * per-resource updates, where the newer entry for the same id wins.
     */
    private var readinessMap: Map<String, ResourceReadiness> = emptyMap()
    /**
     * Ids that reached a finished state between snapshots; they are drained into a single
     * readiness query by terminalReadinessJob.
     */
    private val pendingTerminalReadinessIds = mutableSetOf<String>()
    private var terminalReadinessJob: Job? = null
    internal var pendingRenderJob: Job? = null
    private var manifestRefreshJob: Job? = null
    private var playbackAcquireJob: Job? = null
    private var cleanAllJob: Job? = null
    private var deleteResourceJob: Job? = null
    private var currentLease: ResourceUsageLease? = null
    private var currentPlayer: MediaPlayer? = null
    private var currentPlayingResourceId: String? = null
    /**
     * While true, the summary keeps its deleting text, because renderResources and
     * updateSummaryOnly both return before writing tvSummary.
     */
    private var isCleaningAllResources = false
    /**
     * Set by the scroll listener; while true, throttled renders only mark hasDeferredRender
     * instead of rebuilding rows.
     */
    internal var isRecyclerScrolling = false
    /**
     * Records that a render was skipped during scrolling; the scroll listener renders immediately
     * once scrolling goes idle, and renderResources clears the flag.
     */
    internal var hasDeferredRender = false
    /**
     * Elapsed-realtime time and byte total of the last speed sample; a time of 0 means no baseline
     * has been taken yet.
     */
    private var lastSpeedSampleElapsed = 0L
    private var lastSpeedSampleBytes = 0L
    /**
     * Time of the last snapshot in which a running task reported downloaded bytes; it drives the
     * seconds-since-progress part of the summary.
     */
    private var lastProgressElapsed = 0L
    /**
     * Bytes per second from the last completed sample window; it is kept unchanged between
     * samples.
     */
    private var downloadSpeedBytesPerSecond = 0L
    /**
     * Time of the last full render, used by scheduleRender to space list rebuilds
     * LIST_RENDER_INTERVAL_MILLIS apart.
     */
    private var lastRenderElapsed = 0L
    private val resourceScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Dragging and settling both count as scrolling; only SCROLL_STATE_IDLE ends it.
            isRecyclerScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            if (!isRecyclerScrolling && hasDeferredRender) {
                scheduleRender(immediate = true)
            }
        }
    }

    override fun initData() {
        // Listeners and adapter callbacks are attached first, then the subscription starts and the
        // manifest is read without a toast; both calls show an error instead when the SDK is not
        // initialized.
        mDataBinding.ivBack.setOnClickListener(this)
        mDataBinding.tvRefresh.setOnClickListener(this)
        mDataBinding.tvDeleteAll.setOnClickListener(this)

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = adapter
        mDataBinding.recyclerView.setHasFixedSize(false)
        mDataBinding.recyclerView.addOnScrollListener(resourceScrollListener)
        adapter.onPlayClick = { item ->
            playResource(item)
        }
        adapter.onDeleteClick = { item ->
            deleteResource(item)
        }
        adapter.onPrefetchClick = { item ->
            prefetchResource(item)
        }
        adapter.onCopyClick = { item ->
            copyResourceUrl(item)
        }

        subscribeObservation()
        refreshManifest(showToast = false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivBack.id -> AIHeartRouter.close(this)
            mDataBinding.tvRefresh.id -> syncManifest()
            mDataBinding.tvDeleteAll.id -> cleanAllResources()
        }
    }

    override fun createObserver() = Unit

    /**
     * Replaces any existing subscription: the old handle is closed and the old creation job
     * cancelled before a new one is launched, so calling it again, as cleanAllResources does, does
     * not stack subscriptions. The subscribe call runs on the IO dispatcher inside runCatching,
     * and a failure is shown through renderError.
     */
    private fun subscribeObservation() {
        observation?.close()
        observation = null
        observationSubscribeJob?.cancel()
        if (!ResourceSDK.isInitialized()) {
            renderError("ResourceSDK 未初始化")
            return
        }
        observationSubscribeJob = lifecycleScope.launch {
            // Set as soon as subscribe returns, so a cancellation that lands before withContext
            // resumes can still close the handle in the catch below.
            var subscribed: Closeable? = null
            try {
                withContext(Dispatchers.IO) {
                    runCatching {
                        // Each pushed snapshot updates the speed metrics, queues a readiness
                        // refresh for finished items, and then asks for a throttled render.
                        ResourceSDK.observe(namespace).subscribe { snapshot ->
                            observationSnapshot = snapshot
                            updateDownloadMetrics(snapshot)

                            // 终态项异步刷新一次 readiness，触发播放按钮状态收敛
                            refreshReadinessForTerminalResources(snapshot)

                            scheduleRender()
                        }.also { subscribed = it }
                    }
                }.onSuccess { createdObservation ->
                    if (isActive) {
                        // The handle is kept only while this job is still active; a job cancelled
                        // in the meantime closes the new handle on the else branch.
                        observation = createdObservation
                    } else {
                        createdObservation.close()
                    }
                }.onFailure { throwable ->
                    renderError("订阅资源状态失败：${throwable.message.orEmpty()}")
                }
            } catch (cancelled: CancellationException) {
                subscribed?.close()
                // Rethrown after closing so the cancellation still propagates.
                throw cancelled
            }
        }
    }

    /**
     * Reads the manifest and then the readiness of exactly those ids in one IO block, so the list
     * and the map are replaced together. A newer call cancels the previous job, so the older
     * result is not applied after it. On failure, renderError empties the list.
     */
    internal fun refreshManifest(showToast: Boolean) {
        if (!ResourceSDK.isInitialized()) {
            renderError("ResourceSDK 未初始化")
            return
        }
        manifestRefreshJob?.cancel()
        manifestRefreshJob = lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val resources = ResourceSDK.manifestResources(namespace)
                    val readiness = ResourceSDK.readiness(namespace, resources.map { it.resourceId })
                        .resources
                        .associateBy { it.resourceId }
                    resources to readiness
                }
            }.onSuccess { (resources, readiness) ->
                manifestResources = resources
                readinessMap = readiness
                renderResources()
                if (showToast) {
                    toast("已刷新")
                }
            }.onFailure { throwable ->
                renderError("读取清单失败：${throwable.message.orEmpty()}")
            }
        }
    }

    /**
     * Forces a manifest sync; Completed and UpToDate both continue into a prefetch of the whole
     * namespace with the manifest version in the toast prefix, while Failed only shows its
     * message.
     */
    private fun syncManifest() {
        if (!ResourceSDK.isInitialized()) {
            renderError("ResourceSDK 未初始化")
            return
        }
        mDataBinding.tvSummary.text = "同步中..."
        lifecycleScope.launch {
            val outcome = withContext(Dispatchers.IO) { ResourceSDK.forceSync(namespace) }
            when {
                outcome is ResourceSyncOutcome.Completed ->
                    prefetchAllResources(prefix = "同步完成，version=${outcome.manifestVersion}")
                outcome is ResourceSyncOutcome.UpToDate ->
                    prefetchAllResources(prefix = "已是最新，version=${outcome.manifestVersion}")
                outcome is ResourceSyncOutcome.Failed ->
                    toast("同步失败：${outcome.failure.message}")
            }
        }
    }

    /**
     * Prefetches every resource in the namespace; an Accepted result with no scheduled ids means
     * nothing needed downloading. In every case, the manifest and readiness are read again
     * afterwards so the rows show the new queue.
     */
    private fun prefetchAllResources(prefix: String) {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { ResourceSDK.prefetch(namespace) }
            when {
                result is ResourcePrefetchResult.Accepted -> {
                    if (result.scheduledResourceIds.isNotEmpty()) {
                        toast("$prefix，已加入下载队列 ${result.scheduledResourceIds.size}")
                    } else {
                        toast("$prefix，当前资源无需重新下载")
                    }
                }
                result is ResourcePrefetchResult.Rejected -> {
                    toast("$prefix，预取失败：${result.failure.message}")
                }
            }
            refreshManifest(showToast = false)
        }
    }

    /**
     * Deletes all downloaded files of the namespace. Playback is released first, which closes its
     * usage lease before the delete runs. The button is disabled and isCleaningAllResources
     * freezes the summary until the job ends, and both are restored on success and on failure.
     */
    private fun cleanAllResources() {
        if (cleanAllJob?.isActive == true) {
            toast("正在删除，请稍候")
            return
        }
        releasePlayback()
        if (!ResourceSDK.isInitialized()) {
            renderError("ResourceSDK 未初始化")
            return
        }
        mDataBinding.tvDeleteAll.isEnabled = false
        isCleaningAllResources = true
        mDataBinding.tvSummary.text = "删除中..."
        cleanAllJob = lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    // Delete, manifest read and readiness read run in one IO block and come back
                    // as a CleanAllRefreshResult, so a failure in any of them takes the onFailure
                    // path.
                    val cleanup = ResourceSDK.deleteDownloaded(namespace)
                    val resources = ResourceSDK.manifestResources(namespace)
                    val readiness = ResourceSDK.readiness(
                        namespace = namespace,
                        resourceIds = resources.map { it.resourceId },
                    ).resources.associateBy { it.resourceId }
                    CleanAllRefreshResult(cleanup, resources, readiness)
                }
            }.onSuccess { result ->
                mDataBinding.tvDeleteAll.isEnabled = true
                isCleaningAllResources = false
                // The old snapshot is dropped and the subscription recreated, so counts from
                // before the delete are not mixed in; the next push fills the snapshot again.
                observationSnapshot = null
                manifestResources = result.resources
                readinessMap = result.readiness
                toast("已删除 ${result.cleanup.deletedFiles} 个文件，跳过使用中 ${result.cleanup.skippedInUseFiles} 个")
                subscribeObservation()
                renderResources()
            }.onFailure { throwable ->
                mDataBinding.tvDeleteAll.isEnabled = true
                isCleaningAllResources = false
                toast("删除失败：${throwable.message.orEmpty()}")
                renderResources()
            }
        }
    }

    /**
     * Deletes one resource's files, stopping playback first only if that resource is the one
     * playing. Only that id's readiness is read again and merged into readinessMap, and its entry
     * is stripped from the snapshot before an immediate render.
     */
    private fun deleteResource(item: HeartVoiceResourceDebugItem) {
        if (deleteResourceJob?.isActive == true) {
            toast("正在删除，请稍候")
            return
        }
        if (currentPlayingResourceId == item.remote.resourceId) {
            releasePlayback()
        }
        if (!ResourceSDK.isInitialized()) {
            renderError("ResourceSDK 未初始化")
            return
        }
        deleteResourceJob = lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    val cleanup = ResourceSDK.deleteDownloaded(namespace, listOf(item.remote.resourceId))
                    cleanup to ResourceSDK.readiness(namespace, listOf(item.remote.resourceId))
                        .resources
                        .associateBy { it.resourceId }
                }
            }.onSuccess { (cleanup, resourceReadiness) ->
                clearObservedProgress(item.remote.resourceId)
                readinessMap = readinessMap + resourceReadiness
                val skippedHint = if (cleanup.skippedInUseFiles > 0) "，跳过使用中 ${cleanup.skippedInUseFiles} 个" else ""
                toast("已删除 ${cleanup.deletedFiles} 个文件$skippedHint")
                scheduleRender(immediate = true)
            }.onFailure { throwable ->
                toast("删除失败：${throwable.message.orEmpty()}")
            }
        }
    }

    /**
     * Rebuilds the snapshot without the given resource and recomputes the totals from the
     * remaining entries. Example: entries with 100, 200 and 300 total bytes, with the 200 one
     * removed, give totalResources 2 and totalBytes 400. Failures are rebuilt from the remaining
     * entries' failure fields, and a null snapshot stays null.
     */
    private fun clearObservedProgress(resourceId: String) {
        observationSnapshot = observationSnapshot?.let { snapshot ->
            val resources = snapshot.resources.filterNot { it.resourceId == resourceId }
            val readyResources = resources.count { it.fileState == ResourceFileState.READY }
            snapshot.copy(
                totalResources = resources.size,
                readyResources = readyResources,
                downloadedBytes = resources.sumOf { it.downloadedBytes },
                totalBytes = resources.sumOf { it.totalBytes },
                resources = resources,
                failures = resources.mapNotNull { it.failure },
            )
        }
    }

    /**
     * Prefetches a single id; an Accepted result with an empty scheduled list means the file
     * needed no download. The manifest is read again afterwards so the row picks up its queued
     * state.
     */
    private fun prefetchResource(item: HeartVoiceResourceDebugItem) {
        if (!ResourceSDK.isInitialized()) {
            renderError("ResourceSDK 未初始化")
            return
        }
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { ResourceSDK.prefetch(namespace, listOf(item.remote.resourceId)) }
            when {
                result is ResourcePrefetchResult.Accepted -> {
                    if (result.scheduledResourceIds.isNotEmpty()) {
                        toast("已加入下载队列")
                    } else {
                        toast("当前资源无需重新下载")
                    }
                }
                result is ResourcePrefetchResult.Rejected -> {
                    toast("重新下载失败：${result.failure.message}")
                }
            }
            refreshManifest(showToast = false)
        }
    }

    /**
     * Copies the row's remote URL as plain text to the system clipboard.
     */
    private fun copyResourceUrl(item: HeartVoiceResourceDebugItem) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("voice-url", item.remote.url))
        toast("已复制地址")
    }

    /**
     * Refuses while an acquire is still in flight, then stops any current playback before
     * acquiring. A successful acquire stores the lease and resource id and plays the acquired file
     * path asynchronously; completion and player errors both call releasePlayback, which also
     * closes the lease. Unavailable only shows the failure message.
     */
    private fun playResource(item: HeartVoiceResourceDebugItem) {
        if (playbackAcquireJob?.isActive == true) {
            toast("正在准备播放，请稍候")
            return
        }
        releasePlayback()
        if (!ResourceSDK.isInitialized()) {
            renderError("ResourceSDK 未初始化")
            return
        }
        playbackAcquireJob = lifecycleScope.launch {
            // Declared outside the try so the catch can reach the lease if the job is cancelled
            // after acquiring.
            var acquired: ResourceAcquireResult.Acquired? = null
            try {
                val result = withContext(Dispatchers.IO) {
                    ResourceSDK.acquire(namespace, item.remote.resourceId)
                }
                if (result is ResourceAcquireResult.Acquired) {
                    acquired = result
                    // Lease and id are stored before the player is built, so releasePlayback can
                    // close the lease even if playback never starts.
                    currentLease = result.value.lease
                    currentPlayingResourceId = item.remote.resourceId
                    val mediaPlayer = MediaPlayer()
                    mediaPlayer.setDataSource(result.value.resource.filePath)
                    mediaPlayer.setOnCompletionListener {
                        releasePlayback()
                        toast("播放完成")
                    }
                    mediaPlayer.setOnErrorListener { _, _, _ ->
                        releasePlayback()
                        toast("播放失败")
                        true
                    }
                    // Preparation is asynchronous; playback starts in the prepared callback rather
                    // than here.
                    mediaPlayer.prepareAsync()
                    mediaPlayer.setOnPreparedListener {
                        it.start()
                    }
                    currentPlayer = mediaPlayer
                    toast("开始播放")
                } else if (result is ResourceAcquireResult.Unavailable) {
                    toast("资源未就绪：${result.failure.message}")
                }
            } catch (throwable: Throwable) {
                // The lease is closed here only when this job has been cancelled; the exception is
                // rethrown in every case.
                if (!isActive) {
                    acquired?.value?.lease?.close()
                }
                throw throwable
            }
        }
    }

    /**
     * Every step tolerates null fields, so it can run when nothing is playing. stop is wrapped in
     * runCatching because MediaPlayer.stop throws IllegalStateException in some player states;
     * release, clearing the id and closing the lease still follow.
     */
    private fun releasePlayback() {
        currentPlayer?.runCatching { stop() }
        currentPlayer?.release()
        currentPlayer = null
        currentPlayingResourceId = null
        currentLease?.close()
        currentLease = null
    }

    /**
     * Full render: merges manifest order with snapshot progress, readiness and queue positions
     * into row items and hands them to the adapter, which updates rows in place when the ids
     * match. It resets the throttle clock and the deferred flag, and skips the summary during a
     * full delete so the deleting text stays.
     */
    internal fun renderResources() {
        lastRenderElapsed = SystemClock.elapsedRealtime()
        hasDeferredRender = false
        val progressMap = observationSnapshot?.resources.orEmpty().associateBy { it.resourceId }
        // Queue numbers are computed once per render from the same progress map the rows use.
        val queueIndexMap = buildQueueIndexMap(progressMap)
        val resources = manifestResources.map { resource ->
            HeartVoiceResourceDebugItem(
                remote = resource,
                progress = progressMap[resource.resourceId],
                readiness = readinessMap[resource.resourceId],
                queueIndex = queueIndexMap[resource.resourceId],
            )
        }
        adapter.submitResourceItems(resources)
        mDataBinding.tvEmpty.isVisible = resources.isEmpty()
        mDataBinding.recyclerView.isVisible = resources.isNotEmpty()
        if (isCleaningAllResources) {
            return
        }
        val speedText = formatBytes(downloadSpeedBytesPerSecond)
        // Null when no progress has been seen yet, so the summary leaves out the last-progress
        // part.
        val lastProgressAgoMillis = if (lastProgressElapsed > 0L) {
            SystemClock.elapsedRealtime() - lastProgressElapsed
        } else {
            null
        }
        mDataBinding.tvSummary.text = ResourceDebugStats.fromObservation(
            snapshot = observationSnapshot,
            items = resources,
            speedText = speedText,
            lastProgressAgoMillis = lastProgressAgoMillis,
        ).format(namespace.value)
    }

    /**
     * With immediate set, any pending delayed render is cancelled and the list renders now.
     * Otherwise the summary refreshes at once, and the list is rebuilt at most once per
     * LIST_RENDER_INTERVAL_MILLIS. Example: a push 400 ms after the last render launches one
     * delayed render in 600 ms, and further pushes during that wait return early because the job
     * is active. While the list scrolls, only hasDeferredRender is set.
     */
    internal fun scheduleRender(immediate: Boolean = false) {
        if (immediate) {
            pendingRenderJob?.cancel()
            pendingRenderJob = null
            renderResources()
            return
        }
        updateSummaryOnly()
        if (isRecyclerScrolling) {
            hasDeferredRender = true
            return
        }
        val elapsed = SystemClock.elapsedRealtime() - lastRenderElapsed
        if (elapsed >= LIST_RENDER_INTERVAL_MILLIS) {
            renderResources()
            return
        }
        if (pendingRenderJob?.isActive == true) {
            return
        }
        val delayMillis = LIST_RENDER_INTERVAL_MILLIS - elapsed
        pendingRenderJob = lifecycleScope.launch {
            delay(delayMillis)
            renderResources()
        }
    }

    /**
     * Cheaper counterpart of renderResources: it builds items only to count them and writes
     * tvSummary without touching the adapter. Queue indices stay null because the counts do not
     * use them.
     */
    private fun updateSummaryOnly() {
        if (isCleaningAllResources) {
            return
        }
        // With no manifest yet, a line with all-zero counts still shows the speed and the
        // last-progress time.
        if (manifestResources.isEmpty()) {
            val speedText = formatBytes(downloadSpeedBytesPerSecond)
            val lastProgressAgoMillis = if (lastProgressElapsed > 0L) {
                SystemClock.elapsedRealtime() - lastProgressElapsed
            } else {
                null
            }
            mDataBinding.tvSummary.text = ResourceDebugStats.empty(
                speedText = speedText,
                lastProgressAgoMillis = lastProgressAgoMillis,
            ).format(namespace.value)
            return
        }
        val progressMap = observationSnapshot?.resources.orEmpty().associateBy { it.resourceId }
        val items = manifestResources.map { resource ->
            HeartVoiceResourceDebugItem(
                remote = resource,
                progress = progressMap[resource.resourceId],
                readiness = readinessMap[resource.resourceId],
                queueIndex = null,
            )
        }
        val speedText = formatBytes(downloadSpeedBytesPerSecond)
        val lastProgressAgoMillis = if (lastProgressElapsed > 0L) {
            SystemClock.elapsedRealtime() - lastProgressElapsed
        } else {
            null
        }
        val stats = ResourceDebugStats.fromObservation(
            snapshot = observationSnapshot,
            items = items,
            speedText = speedText,
            lastProgressAgoMillis = lastProgressAgoMillis,
        )
        mDataBinding.tvSummary.text = stats.format(namespace.value)
    }

    /**
     * Estimates download speed from the sum of downloadedBytes across the snapshot, taking a new
     * sample at most once per SPEED_SAMPLE_INTERVAL_MILLIS. The first call only records a
     * baseline. Example: 2,000,000 bytes followed by 3,536,000 bytes 1,500 ms later gives
     * 1,536,000 × 1000 / 1500 = 1,024,000 B/s, which formatBytes shows as 1000.0 KB. Snapshots
     * that arrive sooner than the interval leave the speed unchanged.
     */
    internal fun updateDownloadMetrics(snapshot: ResourceObservationSnapshot) {
        val now = SystemClock.elapsedRealtime()
        val downloadedBytes = snapshot.resources.sumOf { it.downloadedBytes }
        // lastProgressElapsed moves whenever any running task reports bytes, even if the byte
        // total did not change.
        if (snapshot.resources.any { it.downloadState == ResourceDownloadTaskState.RUNNING && it.downloadedBytes > 0L }) {
            lastProgressElapsed = now
        }
        if (lastSpeedSampleElapsed == 0L) {
            lastSpeedSampleElapsed = now
            lastSpeedSampleBytes = downloadedBytes
            return
        }
        val elapsed = now - lastSpeedSampleElapsed
        if (elapsed < SPEED_SAMPLE_INTERVAL_MILLIS) {
            return
        }
        // Clamped at zero because the total can shrink, for example when a resource leaves the
        // snapshot, and that would otherwise give a negative speed.
        val deltaBytes = (downloadedBytes - lastSpeedSampleBytes).coerceAtLeast(0L)
        downloadSpeedBytesPerSecond = deltaBytes * 1000L / elapsed.coerceAtLeast(1L)
        lastSpeedSampleElapsed = now
        lastSpeedSampleBytes = downloadedBytes
    }

    /**
     * Collects ids whose task or file has finished (task succeeded or failed, file ready or
     * failed) and batches them. The first call launches a job that waits
     * TERMINAL_READINESS_REFRESH_DELAY_MILLIS, drains the pending set and queries readiness once,
     * so snapshots arriving within those 300 ms only add ids. Results are merged into
     * readinessMap, followed by a throttled render.
     */
    internal fun refreshReadinessForTerminalResources(snapshot: ResourceObservationSnapshot) {
        val terminalIds = snapshot.resources
            .filter { progress -> isTerminalOrReady(progress) }
            .map { it.resourceId }
            .distinct()
        if (terminalIds.isEmpty()) {
            return
        }
        pendingTerminalReadinessIds.addAll(terminalIds)
        // Ids added while a job is still running stay in the set and are picked up by the next job
        // launched after it finishes.
        if (terminalReadinessJob?.isActive == true) {
            return
        }
        terminalReadinessJob = lifecycleScope.launch {
            delay(TERMINAL_READINESS_REFRESH_DELAY_MILLIS)
            val ids = pendingTerminalReadinessIds.toList()
            pendingTerminalReadinessIds.clear()
            val refreshed = withContext(Dispatchers.IO) {
                loadReadinessMap(ids)
            }
            // An empty result (SDK not initialized or query failed) changes nothing and requests
            // no render.
            if (refreshed.isNotEmpty()) {
                readinessMap = readinessMap + refreshed
                scheduleRender()
            }
        }
    }

    /**
     * Runs the readiness query directly, and the caller moves it to the IO dispatcher. An empty id
     * list, an uninitialized SDK or any exception from the query all yield an empty map.
     */
    internal fun loadReadinessMap(resourceIds: Collection<String>): Map<String, ResourceReadiness> {
        if (resourceIds.isEmpty() || !ResourceSDK.isInitialized()) {
            return emptyMap()
        }
        return runCatching {
            ResourceSDK.readiness(namespace, resourceIds).resources.associateBy { it.resourceId }
        }.getOrDefault(emptyMap())
    }

    /**
     * Numbers QUEUED resources 1, 2, 3 and so on in manifest order, not SDK queue order. Example:
     * manifest A running, B queued, C ready, D queued gives B → 1 and D → 2. Resources with no
     * progress or in other states get no entry.
     */
    private fun buildQueueIndexMap(progressMap: Map<String, ResourceProgress>): Map<String, Int> {
        var queueIndex = 0
        return buildMap {
            manifestResources.forEach { resource ->
                val progress = progressMap[resource.resourceId]
                if (progress?.downloadState == ResourceDownloadTaskState.QUEUED) {
                    queueIndex += 1
                    put(resource.resourceId, queueIndex)
                }
            }
        }
    }

    /**
     * Replaces the list with the message in the empty view and reduces the summary to the
     * namespace name.
     */
    private fun renderError(message: String) {
        adapter.setList(emptyList())
        mDataBinding.recyclerView.isVisible = false
        mDataBinding.tvEmpty.isVisible = true
        mDataBinding.tvEmpty.text = message
        mDataBinding.tvSummary.text = "Namespace ${namespace.value}"
    }

    /**
     * Removes the scroll listener, closes the subscription and cancels each stored job, then
     * releasePlayback stops the player and closes any lease still held.
     */
    override fun onDestroy() {
        mDataBinding.recyclerView.removeOnScrollListener(resourceScrollListener)
        observation?.close()
        observation = null
        observationSubscribeJob?.cancel()
        observationSubscribeJob = null
        pendingRenderJob?.cancel()
        pendingRenderJob = null
        manifestRefreshJob?.cancel()
        manifestRefreshJob = null
        isCleaningAllResources = false
        playbackAcquireJob?.cancel()
        playbackAcquireJob = null
        cleanAllJob?.cancel()
        cleanAllJob = null
        terminalReadinessJob?.cancel()
        terminalReadinessJob = null
        deleteResourceJob?.cancel()
        deleteResourceJob = null
        pendingTerminalReadinessIds.clear()
        releasePlayback()
        super.onDestroy()
    }

    /**
     * Either the task state or the file state can qualify, so a READY file with no task still
     * counts.
     */
    private fun isTerminalOrReady(progress: ResourceProgress): Boolean {
        return progress.downloadState == ResourceDownloadTaskState.SUCCEEDED
            || progress.downloadState == ResourceDownloadTaskState.FAILED
            || progress.fileState == ResourceFileState.READY
            || progress.fileState == ResourceFileState.FAILED
    }

    /**
     * Labels for download task states, where null means no task exists.
     */
    private fun toStatusText(downloadState: ResourceDownloadTaskState?): String {
        return when (downloadState) {
            ResourceDownloadTaskState.QUEUED -> "排队中"
            ResourceDownloadTaskState.WAITING_NETWORK -> "等待网络"
            ResourceDownloadTaskState.RUNNING -> "下载中"
            ResourceDownloadTaskState.SUCCEEDED -> "已下载"
            ResourceDownloadTaskState.FAILED -> "失败"
            null -> "未下载"
        }
    }

    /**
     * The scene attribute is parsed as an integer: 1 and 2 get labels, and anything else,
     * including "-" or non-numeric text, is shown as unknown.
     */
    private fun sceneLabel(scene: String): String {
        return when (scene.toIntOrNull()) {
            1 -> "测评"
            2 -> "非测评"
            else -> "未知"
        }
    }

    /**
     * Binary units with one decimal: 1023 gives "1023 B", 1536 gives "1.5 KB", and 1048576 gives
     * "1.0 MB". String.format without a locale uses the default one, so the decimal separator
     * follows the device locale.
     */
    private fun formatBytes(bytes: Long): String {
        return when {
            bytes >= 1024L * 1024L -> String.format("%.1f MB", bytes.toFloat() / 1024f / 1024f)
            bytes >= 1024L -> String.format("%.1f KB", bytes.toFloat() / 1024f)
            else -> "$bytes B"
        }
    }

    /**
     * Row adapter that only exposes click callbacks, so the activity performs every action;
     * binding reads fields already computed on the item.
     */
    private inner class HeartVoiceResourceDebugAdapter :
        BaseQuickAdapter<HeartVoiceResourceDebugItem, BaseViewHolder>(R.layout.hr_item_heart_voice_resource_debug) {
        var onPlayClick: ((HeartVoiceResourceDebugItem) -> Unit)? = null
        var onDeleteClick: ((HeartVoiceResourceDebugItem) -> Unit)? = null
        var onPrefetchClick: ((HeartVoiceResourceDebugItem) -> Unit)? = null
        var onCopyClick: ((HeartVoiceResourceDebugItem) -> Unit)? = null

        override fun convert(holder: BaseViewHolder, item: HeartVoiceResourceDebugItem) {
            holder.setText(R.id.tvTitle, item.title)
            holder.setText(R.id.tvUrl, item.remote.url)
            holder.setText(R.id.tvStatus, item.statusText)
            holder.setText(R.id.tvProgress, item.progressText)
            holder.getView<TextView>(R.id.tvStatus).setTextColor(item.statusColor())
            holder.getView<ProgressBar>(R.id.progressBar).progress = item.progressPercent
            // Each listener captures the item bound at that time; submitResourceItems replaces
            // changed items and rebinds them, so clicks act on the item last bound.
            holder.getView<View>(R.id.tvPlay).setOnClickListener { onPlayClick?.invoke(item) }
            holder.getView<View>(R.id.tvDelete).setOnClickListener { onDeleteClick?.invoke(item) }
            holder.getView<View>(R.id.tvPrefetch).setOnClickListener { onPrefetchClick?.invoke(item) }
            holder.getView<View>(R.id.tvCopy).setOnClickListener { onCopyClick?.invoke(item) }
        }

        /**
         * When the sequence of ids is unchanged, only rows whose renderKey differs are replaced
         * and notified, which avoids full rebinds during frequent progress pushes; any change in
         * count or order falls back to setList. Example: the same three ids with only the second
         * row moving from 40 % to 41 % rebinds just index 1.
         */
        fun submitResourceItems(items: List<HeartVoiceResourceDebugItem>) {
            val sameResourceIds = data.size == items.size && data.indices.all { index ->
                data[index].remote.resourceId == items[index].remote.resourceId
            }
            if (!sameResourceIds) {
                setList(items)
                return
            }
            items.forEachIndexed { index, item ->
                if (data[index].renderKey != item.renderKey) {
                    data[index] = item
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * One row, computed when it is built: fileState, the flags and statusText are fixed then,
     * while renderKey, progressPercent and progressText are getters evaluated on each read. As an
     * inner class it can use the activity's label and formatting helpers.
     */
    internal inner class HeartVoiceResourceDebugItem(
        val remote: RemoteResource,
        private val progress: ResourceProgress?,
        private val readiness: ResourceReadiness?,
        private val queueIndex: Int?,
    ) {
        val fileState = resolveFileState()
        /**
         * Only in-flight task states are kept; SUCCEEDED and FAILED become null, so they do not
         * affect the queue flag, the percent or the progress text.
         */
        private val activeDownloadState = progress?.downloadState?.takeIf {
            it == ResourceDownloadTaskState.QUEUED || it == ResourceDownloadTaskState.WAITING_NETWORK || it == ResourceDownloadTaskState.RUNNING
        }
        /**
         * A ready file is not counted as queued even if a QUEUED task is still reported for it.
         */
        val isQueued = fileState != ResourceFileState.READY && activeDownloadState == ResourceDownloadTaskState.QUEUED
        val isRunning = fileState == ResourceFileState.DOWNLOADING || fileState == ResourceFileState.VERIFYING
        val isWaitingNetwork = fileState == ResourceFileState.WAITING_NETWORK
        /**
         * A missing or blank scene attribute shows as "-", which sceneLabel reports as unknown.
         */
        private val scene = remote.attributes["scene"].orEmpty().ifBlank { "-" }
        val title: String = "ID ${remote.resourceId} · sort ${remote.downloadSort} · scene $scene[${sceneLabel(scene)}]"
        val statusText: String = when (fileState) {
            ResourceFileState.READY -> "已下载"
            ResourceFileState.DOWNLOADING -> "下载中"
            ResourceFileState.VERIFYING -> "校验中"
            ResourceFileState.WAITING_NETWORK -> "等待网络"
            ResourceFileState.FAILED -> "失败"
            ResourceFileState.DISABLED -> "已禁用"
            ResourceFileState.STALE -> "需更新"
            // Pending and unknown files show the task's label when a task is in flight, and
            // otherwise a fixed default.
            ResourceFileState.PENDING -> activeDownloadState?.let { toStatusText(it) } ?: "待下载"
            ResourceFileState.UNKNOWN -> activeDownloadState?.let { toStatusText(it) } ?: "未下载"
        }

        /**
         * Joins all visible texts plus the queue index; any difference makes the adapter rebind
         * only this row.
         */
        val renderKey: String
            get() = listOf(
                remote.resourceId,
                statusText,
                progressPercent.toString(),
                progressText,
                queueIndex?.toString().orEmpty(),
            ).joinToString("|")

        /**
         * Order of precedence: readiness READY wins, then the snapshot task state, then an
         * in-flight file state, then the readiness state, and finally the raw file state.
         * Examples: readiness MISSING with a RUNNING task gives DOWNLOADING; readiness FAILED with
         * no progress gives FAILED; no readiness and no progress gives UNKNOWN.
         */
        private fun resolveFileState(): ResourceFileState {
            val state = progress?.fileState
            if (readiness?.state == ResourceReadinessState.READY) {
                return ResourceFileState.READY
            }
            when (progress?.downloadState) {
                ResourceDownloadTaskState.QUEUED -> return ResourceFileState.PENDING
                ResourceDownloadTaskState.WAITING_NETWORK -> return ResourceFileState.WAITING_NETWORK
                ResourceDownloadTaskState.RUNNING -> return ResourceFileState.DOWNLOADING
                // A succeeded task counts as ready even before readiness has been queried again,
                // which covers the time until the terminal readiness refresh arrives.
                ResourceDownloadTaskState.SUCCEEDED -> return ResourceFileState.READY
                else -> Unit
            }
            if (state == ResourceFileState.DOWNLOADING ||
                state == ResourceFileState.VERIFYING ||
                state == ResourceFileState.WAITING_NETWORK
            ) {
                return state
            }
            return when (readiness?.state) {
                ResourceReadinessState.READY -> ResourceFileState.READY
                ResourceReadinessState.DOWNLOADING -> ResourceFileState.DOWNLOADING
                ResourceReadinessState.MISSING -> ResourceFileState.PENDING
                ResourceReadinessState.FAILED -> ResourceFileState.FAILED
                ResourceReadinessState.DISABLED -> ResourceFileState.DISABLED
                ResourceReadinessState.STALE -> ResourceFileState.STALE
                null -> state ?: ResourceFileState.UNKNOWN
            }
        }

        /**
         * Integer percent from bytes, clamped to 0..100; for example, 750 of 2000 bytes gives 37.
         * Ready files show 100, and rows with no in-flight task or an unknown total show 0.
         */
        val progressPercent: Int
            get() = when {
                fileState == ResourceFileState.READY -> 100
                activeDownloadState == null || progress == null -> 0
                progress.totalBytes <= 0L -> 0
                else -> ((progress.downloadedBytes * 100L) / progress.totalBytes).toInt().coerceIn(0, 100)
            }

        /**
         * The first matching case wins: a failure message, then the queue position, then the full
         * size for ready files, then a placeholder when no in-flight byte counts are known, and
         * otherwise downloaded / total.
         */
        val progressText: String
            get() = when {
                progress?.failure != null -> progress.failure?.message.orEmpty()
                activeDownloadState == ResourceDownloadTaskState.QUEUED && queueIndex != null -> "队列序号 #${queueIndex}"
                fileState == ResourceFileState.READY && progress != null && progress.totalBytes > 0L -> {
                    "${formatBytes(progress.totalBytes)} / ${formatBytes(progress.totalBytes)}"
                }
                activeDownloadState == null || progress == null || progress.totalBytes <= 0L -> "播放进度"
                else -> "${formatBytes(progress.downloadedBytes)} / ${formatBytes(progress.totalBytes)}"
            }

        /**
         * Ready, in-flight and failed states each get a color, and every other state shares the
         * fallback color.
         */
        fun statusColor(): Int {
            return when (fileState) {
                ResourceFileState.READY -> "#35B46A".toColorInt()
                ResourceFileState.DOWNLOADING,
                ResourceFileState.VERIFYING,
                ResourceFileState.WAITING_NETWORK,
                -> "#1677FF".toColorInt()

                ResourceFileState.FAILED -> "#FF5363".toColorInt()
                else -> "#848A9B".toColorInt()
            }
        }
    }

    /**
     * Counters for the summary line plus the preformatted speed; format turns milliseconds into
     * whole seconds by integer division, so 2999 ms shows as 2s.
     */
    private data class ResourceDebugStats(
        val total: Int,
        val ready: Int,
        val running: Int,
        val queued: Int,
        val waitingNetwork: Int,
        val failed: Int,
        val speedText: String,
        val lastProgressAgoMillis: Long?,
    ) {
        fun format(namespace: String): String {
            val lastProgressText = lastProgressAgoMillis?.let { " · 最近进度 ${it / 1000}s前" }.orEmpty()
            return "Namespace $namespace · 已下载 $ready/$total · 下载中 $running · 排队中 $queued · 等待网络 $waitingNetwork · 失败 $failed · 速度 $speedText/s$lastProgressText"
        }

        companion object {
            fun empty(
                speedText: String,
                lastProgressAgoMillis: Long?,
            ): ResourceDebugStats = ResourceDebugStats(
                total = 0,
                ready = 0,
                running = 0,
                queued = 0,
                waitingNetwork = 0,
                failed = 0,
                speedText = speedText,
                lastProgressAgoMillis = lastProgressAgoMillis,
            )

            /**
             * Counts only from the row items, using their resolved states.
             */
            fun from(
                items: List<HeartVoiceResourceDebugItem>,
                speedText: String,
                lastProgressAgoMillis: Long?,
            ): ResourceDebugStats {
                return ResourceDebugStats(
                    total = items.size,
                    ready = items.count { it.fileState == ResourceFileState.READY },
                    running = items.count { it.isRunning },
                    queued = items.count { it.isQueued },
                    waitingNetwork = items.count { it.isWaitingNetwork },
                    failed = items.count { it.fileState == ResourceFileState.FAILED },
                    speedText = speedText,
                    lastProgressAgoMillis = lastProgressAgoMillis,
                )
            }

            /**
             * Mixes sources: total and ready take the larger of the snapshot's and the list's
             * counts, with ready capped at total, so a row that is READY only through readiness
             * still counts. Running, queued, waiting and failed come only from snapshot entries.
             * Example: a snapshot with 5 total and 2 ready against 6 rows with 3 ready gives 3/6.
             * With no snapshot, the list counts are used throughout.
             */
            fun fromObservation(
                snapshot: ResourceObservationSnapshot?,
                items: List<HeartVoiceResourceDebugItem>,
                speedText: String,
                lastProgressAgoMillis: Long?,
            ): ResourceDebugStats {
                if (snapshot == null) {
                    return from(items, speedText, lastProgressAgoMillis)
                }
                val listStats = from(items, speedText, lastProgressAgoMillis)
                val total = maxOf(snapshot.totalResources, listStats.total)
                val ready = maxOf(snapshot.readyResources, listStats.ready).coerceAtMost(total)
                val running = snapshot.resources.count {
                    it.downloadState == ResourceDownloadTaskState.RUNNING ||
                        it.fileState == ResourceFileState.DOWNLOADING ||
                        it.fileState == ResourceFileState.VERIFYING
                }
                val queued = snapshot.resources.count {
                    it.downloadState == ResourceDownloadTaskState.QUEUED
                }
                val waitingNetwork = snapshot.resources.count {
                    it.downloadState == ResourceDownloadTaskState.WAITING_NETWORK ||
                        it.fileState == ResourceFileState.WAITING_NETWORK
                }
                val failed = snapshot.resources.count { it.fileState == ResourceFileState.FAILED }
                return ResourceDebugStats(
                    total = total,
                    ready = ready,
                    running = running,
                    queued = queued,
                    waitingNetwork = waitingNetwork,
                    failed = failed,
                    speedText = speedText,
                    lastProgressAgoMillis = lastProgressAgoMillis,
                )
            }
        }
    }

    /**
     * Carries the three results of the clean-all IO block back to the main thread so they are
     * applied together.
     */
    internal data class CleanAllRefreshResult(
        val cleanup: ResourceCleanupResult,
        val resources: List<RemoteResource>,
        val readiness: Map<String, ResourceReadiness>,
    )

    /**
     * Both intervals are one second; the readiness delay sets the batching window for finished
     * ids.
     */
    private companion object {
        const val SPEED_SAMPLE_INTERVAL_MILLIS = 1_000L
        const val LIST_RENDER_INTERVAL_MILLIS = 1_000L
        const val TERMINAL_READINESS_REFRESH_DELAY_MILLIS = 300L
    }
}

/**
 * Used only by renderAfterDelay; it has the same value as LIST_RENDER_INTERVAL_MILLIS.
 */
private const val RENDER_INTERVAL_MS = 1000L

// Waits out the rest of the render interval; while the list scrolls the render is deferred.
private suspend fun HeartVoiceResourceDebugActivity.renderAfterDelay(elapsed: Long) {
    delay(RENDER_INTERVAL_MS - elapsed)
    pendingRenderJob = null
    if (isRecyclerScrolling) {
        hasDeferredRender = true
    } else {
        renderResources()
    }
}

/**
 * Subscribes like subscribeObservation but posts each snapshot to the main thread with
 * runOnUiThread before touching activity state; it returns the Result that wraps the handle, and
 * the caller closes it.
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

/**
 * Suspending shorthand for forceSync on this activity's namespace.
 */
private suspend fun HeartVoiceResourceDebugActivity.syncOutcome() = ResourceSDK.forceSync(namespace)
