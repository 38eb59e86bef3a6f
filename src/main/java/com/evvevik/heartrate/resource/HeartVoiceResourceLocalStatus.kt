/*
 * Reports, only in debug builds and without changing anything, the state of the ai_heart_voice
 * resource package from two sources: a ResourceSDK observation snapshot and a direct scan of the
 * files on disk. logSnapshot and awaitDownloadResult first need the installer to be installed and
 * the SDK to be initialized. They then take one snapshot through a one-shot subscription and log a
 * summary, the on-disk list and the items that are not ready. awaitDownloadResult repeats this
 * every two seconds until every resource is ready, until failures remain with nothing downloading,
 * or until its deadline passes. On timeout it hands over to logSnapshot.
 */
package com.evvevik.heartrate.resource

import com.evvevik.common.CommonApp
import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceDownloadTaskState
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceObservationSnapshot
import com.evvevik.resourcesdk.api.model.ResourceSyncState
import java.io.Closeable
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 心脉数字声音包在 **ResourceSDK ai_heart_voice** 下的本地状态查询（仅调试日志，只读）。
 *
 * 说明：
 * - 仅在 [CommonApp.isDebug] 时输出日志；不修改下载、轮询或业务调用链。
 */
object HeartVoiceResourceLocalStatus {

    /**
     * Caps how many non-ready items get their own log line; the rest are reported as a single
     * count.
     */
    private const val MAX_PENDING_LOG_ITEMS = 10

    /** 本地路径为 `files/resource-sdk/ai_heart_voice/resources/{voiceId}/{version}/resource.bin` */
    private const val RESOURCES_DIRECTORY = "resources"
    /**
     * The scan counts a version directory only if it holds a regular file with exactly this name.
     */
    private const val RESOURCE_FILE_NAME = "resource.bin"

    /**
     * 输出本地存储路径与语音命名约定（仅调试模式）。
     */
    fun logStorageHint() {
        if (!CommonApp.isDebug(CommonApp.instance)) {
            return
        }
        val root = localRootDirectory()
        HeartVoiceResourceDebugLog.d(
            "本地存储目录: ${root.absolutePath}\n" +
                "语音名称=资源ID（voiceId），磁盘文件名固定为 $RESOURCE_FILE_NAME"
        )
        // No SDK readiness check is needed here, because the scan only reads directories under
        // filesDir.
        logDownloadedVoiceFileList("启动扫描")
    }

    /**
     * 扫描 [localRootDirectory]/resources/{voiceId}/{version}/resource.bin，列出已落盘语音文件。
     */
    fun logDownloadedVoiceFileList(trigger: String) {
        if (!CommonApp.isDebug(CommonApp.instance)) {
            return
        }
        val result = scanLocalVoiceFiles()
        if (result.activeFiles.isEmpty()) {
            HeartVoiceResourceDebugLog.d("【$trigger】【已下载语音】本地暂无已落盘文件")
            return
        }
        // Here staleVersionCount already means the files beyond the newest one per voice, not the
        // total number of files found.
        val oldHint = if (result.staleVersionCount > 0) {
            "（磁盘另有 ${result.staleVersionCount} 个旧版本文件，清理后会删除）"
        } else {
            ""
        }
        HeartVoiceResourceDebugLog.d(
            "【$trigger】【已下载语音】共 ${result.activeFiles.size} 个，占用=${formatSize(result.activeBytes)}$oldHint"
        )
    }

    /** 拉取当前本地资源快照并写入调试日志 */
    suspend fun logSnapshot(trigger: String) {
        if (!CommonApp.isDebug(CommonApp.instance)) {
            return
        }
        // Both checks must pass before captureSnapshot, because that call subscribes through
        // ResourceSDK.
        if (!HeartVoiceResourceInstaller.isInstalled() || !ResourceSDK.isInitialized()) {
            HeartVoiceResourceDebugLog.d("【$trigger】ResourceSDK 未就绪，无法查询本地资源")
            return
        }
        val snapshot = captureSnapshot()
        if (snapshot == null) {
            HeartVoiceResourceDebugLog.d("【$trigger】无法读取资源快照")
            return
        }
        HeartVoiceResourceDebugLog.d("【$trigger】${formatSummary(snapshot)}")
        logDownloadedVoiceFileList(trigger)
        logPendingResources(snapshot)
    }

    /**
     * 短时间轮询，等待本地下载完成并输出结果（仅调试模式）。
     */
    suspend fun awaitDownloadResult(trigger: String, maxWaitMs: Long = 180_000L) {
        if (!CommonApp.isDebug(CommonApp.instance)) {
            return
        }
        if (!HeartVoiceResourceInstaller.isInstalled() || !ResourceSDK.isInitialized()) {
            return
        }
        // The deadline is wall-clock and checked only at the top of each loop pass, so the total
        // wait can exceed maxWaitMs by roughly one 2-second delay plus the capture time.
        val deadline = System.currentTimeMillis() + maxWaitMs
        var lastSummary = ""
        while (System.currentTimeMillis() < deadline) {
            // A null snapshot leaves the loop early and falls through to the timeout message and
            // the fallback snapshot.
            val snapshot = captureSnapshot() ?: break
            val summary = formatSummary(snapshot)
            // Logs only when the summary text changes, so an idle download doesn't print the same
            // line every two seconds.
            if (summary != lastSummary) {
                HeartVoiceResourceDebugLog.d("【$trigger】$summary")
                lastSummary = summary
            }
            // totalResources > 0 stops an empty manifest (0 == 0) from counting as complete, so
            // polling continues until entries arrive.
            if (snapshot.totalResources > 0 && snapshot.readyResources == snapshot.totalResources) {
                HeartVoiceResourceDebugLog.d("【$trigger】全部下载完成")
                logDownloadedVoiceFileList(trigger)
                logPendingResources(snapshot)
                return
            }
            // Failures alone don't stop polling while any resource is still queued, running or
            // verifying, because those may still finish.
            if (snapshot.failures.isNotEmpty() && !hasActiveDownload(snapshot)) {
                HeartVoiceResourceDebugLog.d("【$trigger】下载结束，存在失败项")
                logDownloadedVoiceFileList(trigger)
                logPendingResources(snapshot)
                return
            }
            delay(2_000L)
        }
        HeartVoiceResourceDebugLog.d("【$trigger】等待下载结果超时，可稍后过滤 HeartVoiceRes 再次查看")
        // Also reached after the null-snapshot break; logSnapshot checks readiness again and takes
        // a fresh snapshot.
        logSnapshot("$trigger-超时快照")
    }

    /**
     * Only the first emitted snapshot resumes the coroutine, guarded by isActive, and it then
     * closes the subscription. The var is declared before it is assigned so the callback and the
     * cancellation handler can both reach it.
     */
    private suspend fun captureSnapshot(): ResourceObservationSnapshot? {
        return suspendCancellableCoroutine { continuation ->
            val namespace = ResourceNamespace("ai_heart_voice")
            var subscription: Closeable? = null
            subscription = ResourceSDK.observe(namespace).subscribe { snapshot ->
                if (continuation.isActive) {
                    continuation.resume(snapshot)
                    subscription?.close()
                }
            }
            continuation.invokeOnCancellation {
                subscription?.close()
            }
        }
    }

    /**
     * Byte progress is preferred when totalBytes is known; otherwise a count is shown, e.g.
     * totalBytes 0 with 3 of 5 ready gives "3/5 个".
     */
    private fun formatSummary(snapshot: ResourceObservationSnapshot): String {
        val progress = if (snapshot.totalBytes > 0L) {
            "${snapshot.downloadedBytes}/${snapshot.totalBytes} 字节"
        } else {
            "${snapshot.readyResources}/${snapshot.totalResources} 个"
        }
        return "清单同步=${formatSyncState(snapshot.syncState)}，就绪 ${snapshot.readyResources}/${snapshot.totalResources}，进度 $progress"
    }

    /**
     * Pending means any state other than READY, including STALE, FAILED and DISABLED. Failure
     * messages are logged only when at least one item is pending, because an empty list returns
     * early.
     */
    private fun logPendingResources(snapshot: ResourceObservationSnapshot) {
        val pending = snapshot.resources.filter { progress ->
            progress.fileState != ResourceFileState.READY
        }
        if (pending.isEmpty()) {
            if (snapshot.resources.isEmpty()) {
                HeartVoiceResourceDebugLog.d("当前清单为空，尚未拉到语音资源条目")
            }
            return
        }
        HeartVoiceResourceDebugLog.d(
            "【未就绪】共 ${pending.size} 个，仅展示前 $MAX_PENDING_LOG_ITEMS 个：" +
                pending.take(MAX_PENDING_LOG_ITEMS).joinToString { it.resourceId }
        )
        pending.take(MAX_PENDING_LOG_ITEMS).forEach { progress ->
            HeartVoiceResourceDebugLog.d(
                "  · ${progress.resourceId}: ${formatFileState(progress.fileState)}${formatDownloadTask(progress.downloadState)}"
            )
        }
        if (pending.size > MAX_PENDING_LOG_ITEMS) {
            HeartVoiceResourceDebugLog.d("  · 其余 ${pending.size - MAX_PENDING_LOG_ITEMS} 个未就绪资源已省略")
        }
        snapshot.failures.forEach { failure ->
            HeartVoiceResourceDebugLog.d("  · 失败: ${failure.message}")
        }
    }

    /**
     * Walks resources/{voiceId}/{version}/resource.bin and keeps only the highest version per
     * voice as active. Missing directories and unreadable listings (null) give an empty result.
     */
    private fun scanLocalVoiceFiles(): LocalVoiceScanResult {
        val root = localRootDirectory()
        val resourcesRoot = File(root, RESOURCES_DIRECTORY)
        if (!resourcesRoot.isDirectory) {
            return LocalVoiceScanResult(emptyList(), 0, 0L)
        }
        val activeByVoice = mutableMapOf<String, LocalVoiceFile>()
        var staleVersionCount = 0
        resourcesRoot.listFiles()?.forEach { voiceDir ->
            if (!voiceDir.isDirectory) {
                return@forEach
            }
            val voiceId = voiceDir.name
            voiceDir.listFiles()?.forEach { versionDir ->
                if (!versionDir.isDirectory) {
                    return@forEach
                }
                val resourceFile = File(versionDir, RESOURCE_FILE_NAME)
                if (!resourceFile.isFile) {
                    return@forEach
                }
                // Counts every file found, including the one that ends up active; the active ones
                // are subtracted afterwards.
                staleVersionCount++
                val candidate = LocalVoiceFile(
                    name = voiceId,
                    version = versionDir.name,
                    sizeBytes = resourceFile.length()
                )
                val current = activeByVoice[voiceId]
                // Replaces the kept entry only if the candidate is strictly newer, e.g. versions
                // "2" then "10" for one voice keep "10".
                if (current == null || compareVersion(candidate.version, current.version) > 0) {
                    activeByVoice[voiceId] = candidate
                }
            }
        }
        val activeFiles = activeByVoice.values.sortedBy { it.name }
        // Example: voice A has versions 1 and 2 and voice B has version 5, so 3 files minus 2
        // active leaves 1 older file.
        val duplicateCount = (staleVersionCount - activeFiles.size).coerceAtLeast(0)
        return LocalVoiceScanResult(
            activeFiles = activeFiles,
            staleVersionCount = duplicateCount,
            activeBytes = activeFiles.sumOf { it.sizeBytes }
        )
    }

    /**
     * Compares numerically only when both versions parse as Long, otherwise as plain strings. So
     * "10" is above "9", but "1.10" sorts below "1.9".
     */
    private fun compareVersion(left: String, right: String): Int {
        val leftNum = left.toLongOrNull()
        val rightNum = right.toLongOrNull()
        if (leftNum != null && rightNum != null) {
            return leftNum.compareTo(rightNum)
        }
        return left.compareTo(right)
    }

    /**
     * The KB branch uses integer division, so 1536 bytes shows as "1KB". The MB branch keeps one
     * decimal, e.g. 1572864 bytes gives "1.5MB", using the default locale's decimal separator.
     */
    private fun formatSize(sizeBytes: Long): String {
        return when {
            sizeBytes < 1024L -> "${sizeBytes}B"
            sizeBytes < 1024L * 1024L -> "${sizeBytes / 1024L}KB"
            else -> "%.1fMB".format(sizeBytes / (1024.0 * 1024.0))
        }
    }

    /**
     * Either an in-progress file state or an in-progress task state is enough to count as active.
     */
    private fun hasActiveDownload(snapshot: ResourceObservationSnapshot): Boolean {
        return snapshot.resources.any { resource ->
            resource.fileState == ResourceFileState.DOWNLOADING ||
                resource.fileState == ResourceFileState.PENDING ||
                resource.fileState == ResourceFileState.WAITING_NETWORK ||
                resource.fileState == ResourceFileState.VERIFYING ||
                resource.downloadState == ResourceDownloadTaskState.QUEUED ||
                resource.downloadState == ResourceDownloadTaskState.RUNNING ||
                resource.downloadState == ResourceDownloadTaskState.WAITING_NETWORK
        }
    }

    private fun formatSyncState(state: ResourceSyncState): String {
        return when (state) {
            ResourceSyncState.IDLE -> "空闲"
            ResourceSyncState.SYNCING -> "同步中"
            ResourceSyncState.FAILED -> "失败"
            ResourceSyncState.VERSION_MISMATCH -> "版本未追平"
        }
    }

    private fun formatFileState(state: ResourceFileState): String {
        return when (state) {
            ResourceFileState.UNKNOWN -> "未知"
            ResourceFileState.PENDING -> "待下载"
            ResourceFileState.WAITING_NETWORK -> "等网络"
            ResourceFileState.DOWNLOADING -> "下载中"
            ResourceFileState.VERIFYING -> "校验中"
            ResourceFileState.READY -> "已就绪"
            ResourceFileState.STALE -> "已过期"
            ResourceFileState.FAILED -> "失败"
            ResourceFileState.DISABLED -> "已禁用"
        }
    }

    /**
     * A null task state adds no suffix, so the line shows only the file state.
     */
    private fun formatDownloadTask(state: ResourceDownloadTaskState?): String {
        if (state == null) {
            return ""
        }
        val taskLabel = when (state) {
            ResourceDownloadTaskState.QUEUED -> "排队"
            ResourceDownloadTaskState.WAITING_NETWORK -> "等网络"
            ResourceDownloadTaskState.RUNNING -> "下载中"
            ResourceDownloadTaskState.SUCCEEDED -> "成功"
            ResourceDownloadTaskState.FAILED -> "失败"
        }
        return "，任务=$taskLabel"
    }

    /**
     * Must match the layout described at RESOURCES_DIRECTORY, since the scan builds all its paths
     * from here.
     */
    private fun localRootDirectory(): File {
        return File(
            CommonApp.instance.filesDir,
            "resource-sdk/ai_heart_voice"
        )
    }

    /**
     * Holds one on-disk voice file, with name taken from the voiceId directory and version from
     * its subdirectory.
     */
    private data class LocalVoiceFile(
        val name: String,
        val version: String,
        val sizeBytes: Long
    )

    /**
     * Here staleVersionCount means extra older files, not every file found on disk.
     */
    private data class LocalVoiceScanResult(
        val activeFiles: List<LocalVoiceFile>,
        val staleVersionCount: Int,
        val activeBytes: Long
    )
}
