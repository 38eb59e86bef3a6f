/*
 * Downloads one version of a remote resource into local storage. download checks that the
 * namespace is registered and that the request matches the active manifest entry. It then checks
 * disk space and quota, running the space cleaner once if either is short, and streams the body
 * into a temporary file while hashing it and sending throttled progress. Size and checksum are
 * verified next. The usage registry must report the target unused before the file committer runs,
 * and the metadata update happens inside the commit. Older version files are removed after that.
 * Errors inside the main try delete the temporary file and map to an error code with a retry flag.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticEvent
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticSink
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticStage
import com.evvevik.resourcesdk.api.contract.ResourceDownloadSource
import com.evvevik.resourcesdk.api.model.ChecksumAlgorithm
import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.api.model.RemoteResourceStatus
import com.evvevik.resourcesdk.api.model.ResourceChecksum
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceNamespacePolicy
import com.evvevik.resourcesdk.internal.ResourceNamespaceRegistry
import com.evvevik.resourcesdk.internal.ResourceRegistrationLookup
import com.evvevik.resourcesdk.internal.diagnostic.sanitizedRemoteLocation
import com.evvevik.resourcesdk.internal.storage.PersistedLocalResource
import com.evvevik.resourcesdk.internal.storage.PersistedResourceFailure
import com.evvevik.resourcesdk.internal.storage.ResourceMetadataStore
import com.evvevik.resourcesdk.internal.storage.ResourceStorageLayout
import com.evvevik.resourcesdk.internal.storage.ResourceUsageRegistry
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.CancellationException

private const val DOWNLOAD_BUFFER_SIZE = 64 * 1024
private const val PROGRESS_REPORT_BYTES = 256L * 1024L
private const val PROGRESS_REPORT_INTERVAL_MILLIS = 500L

/**
 * #### 中文
 *
 * 下载执行器的正式实现：负责为单个远程资源创建临时文件、校验大小与 checksum、提交、
 * 更新元数据、清理旧版本文件，并通过诊断接口记录阶段结果。
 */
internal class ResourceFileDownloadExecutor(private val registry: ResourceNamespaceRegistry,
    private val metadataStore: ResourceMetadataStore, private val storageLayout: ResourceStorageLayout,
    private val source: ResourceDownloadSource, private val usageRegistry: ResourceUsageRegistry,
    private val stateReporter: ResourceDownloadStateReporter = NoOpResourceDownloadStateReporter,
    private val diagnosticSink: ResourceDiagnosticSink = ResourceDiagnosticSink.NONE,
    private val spaceCleaner: ResourceSpaceCleaner = NoOpResourceSpaceCleaner,
    private val storageMetrics: ResourceStorageMetrics = FileResourceStorageMetrics(),
    private val fileCommitter: ResourceFileCommitter = RenamingResourceFileCommitter()) : ResourceDownloadExecutor {
    /**
     * #### 中文
     *
     * 拉取一个 key 指定版本的远程资源，并在校验成功后提交为本地 current。
     */
    override suspend fun download(request: ResourceDownloadRequest): ResourceDownloadAttemptResult {
        val lookup = registry.find(request.key.resourceKey.namespace)

        // An unregistered namespace fails at once, without touching storage or metadata.
        return when (lookup) {
            is ResourceRegistrationLookup.Found -> {
                // The policy supplies the quota and safety margin that hasEnoughSpace checks
                // against.
                val policy = lookup.registration.policy
                // These early failures go through failure, which only records a diagnostic event
                // and writes nothing to the manifest. recordFailure is the path that also persists
                // the error.
                val snapshot = metadataStore.load(request.key.resourceKey.namespace) ?: return failure(request,
                    ResourceErrorCode.RESOURCE_NOT_FOUND, "Resource manifest is not available.", retryable = false)
                val entry =
                    snapshot.resources.firstOrNull { item -> item.remote.resourceId == request.remote.resourceId } ?: return failure(
                        request, ResourceErrorCode.RESOURCE_NOT_FOUND, "Resource is not registered in the manifest.",
                        retryable = false)

                // The stored entry must equal the requested remote exactly and be ACTIVE. A
                // request built from an older manifest is rejected as a non-retryable
                // INVALID_ARGUMENT.
                if (entry.remote != request.remote || request.remote.status != RemoteResourceStatus.ACTIVE) {
                    return failure(request, ResourceErrorCode.INVALID_ARGUMENT,
                        "Download request does not match the active manifest entry.", retryable = false)
                }

                val temporaryFile =
                    storageLayout.temporaryResourceFile(request.key.resourceKey, request.key.version)
                val targetFile = storageLayout.resourceFile(request.key.resourceKey, request.key.version)
                // Clears any temporary file left by an earlier attempt. A false result when no
                // such file exists is ignored.
                temporaryFile.delete()

                // When the manifest gives a size, space is checked before any network request.
                // Otherwise the check waits until the response reports a length.
                request.remote.sizeBytes?.let { requiredBytes ->
                    if (!ensureSpace(request, policy, requiredBytes)) {
                        return failure(request, ResourceErrorCode.STORAGE_INSUFFICIENT,
                            "Insufficient storage space for resource download.", retryable = false)
                    }
                }

                try {
                    val directory = temporaryFile.parentFile
                    // error throws IllegalStateException, which the catch below reports as
                    // STORAGE_UNAVAILABLE.
                    if (!directory.exists() && !directory.mkdirs()) {
                        error("Unable to create resource version directory.")
                    }
                    val downloadStartedAt = System.currentTimeMillis()

                    // The time between the two timestamps measures only how long the stream took
                    // to open.
                    val response = source.open(request.remote)
                    val downloadOpenedAt = System.currentTimeMillis()
                    diagnosticSink.record(
                        event(request, ResourceDiagnosticStage.DOWNLOAD,
                            message = "Resource download stream opened in ${downloadOpenedAt - downloadStartedAt}ms."))

                    // The expected size comes from the manifest first and the response length
                    // second. With neither, the input is closed and the attempt fails as a
                    // verification error, which is reported as CHECKSUM_MISMATCH.
                    val expectedBytes = request.remote.sizeBytes ?: (response.contentLength ?: run {
                        response.input.close()
                        throw ResourceVerificationException("Resource size is unavailable.")
                    })
                    // Deferred space check for resources with no manifest size, using the response
                    // length. The input is closed by hand on this exit because writeTemporary,
                    // which closes it on the normal path, has not been reached yet.
                    if (request.remote.sizeBytes == null && !ensureSpace(request, policy, expectedBytes)) {
                        response.input.close()
                        return failure(request, ResourceErrorCode.STORAGE_INSUFFICIENT,
                            "Insufficient storage space for resource download.", retryable = false)
                    }

                    try {
                        // This fails only when both the manifest size and the response length are
                        // known and they differ. If either is null, the check is skipped.
                        validateResponseLength(request.remote, response.contentLength)
                    } catch (error: Throwable) {
                        response.input.close()
                        throw error
                    }
                    val expectedChecksum = request.remote.checksum
                    // Without a manifest checksum, SHA-256 is still computed so that the stored
                    // entry records a checksum of the bytes actually received.
                    val checksumAlgorithm = expectedChecksum?.algorithm ?: ChecksumAlgorithm.SHA256
                    val digest = MessageDigest.getInstance(checksumAlgorithm.javaName())

                    val totalBytes = writeTemporary(request, response.input, temporaryFile, digest, expectedBytes)
                    val downloadCompletedAt = System.currentTimeMillis()
                    diagnosticSink.record(
                        event(request, ResourceDiagnosticStage.DOWNLOAD,
                            message = "Resource download stream written in ${downloadCompletedAt - downloadOpenedAt}ms, bytes=$totalBytes."))

                    // writeTemporary stops early only on overflow past a manifest size. This check
                    // catches a body that ended short, and any mismatch against a length that came
                    // only from the response.
                    if (totalBytes != expectedBytes) {
                        throw ResourceVerificationException("Downloaded resource size does not match manifest.")
                    }

                    // The digest is hex-encoded in lower case and compared ignoring case, so a
                    // manifest value in either case matches.
                    val actualChecksum = digest.digest().toHexString()
                    expectedChecksum?.let { expected ->
                        if (!actualChecksum.equals(expected.value, ignoreCase = true)) {
                            throw ResourceVerificationException("Downloaded resource checksum does not match manifest.")
                        }
                    }
                    val checksum = expectedChecksum ?: ResourceChecksum(checksumAlgorithm, actualChecksum)
                    diagnosticSink.record(
                        event(request, ResourceDiagnosticStage.VERIFY, message = "Resource verification completed."))
                    // A false result from runIfUnused counts as the target being in use. It
                    // becomes a retryable RESOURCE_IN_USE failure and leaves the temporary file to
                    // be deleted.
                    val committed = usageRegistry.runIfUnused(listOf(targetFile)) {
                        fileCommitter.commit(temporaryFile, targetFile) {
                            // The metadata update runs inside the commit callback, after the
                            // rename. With the default renaming committer, anything thrown here
                            // deletes the new file and restores the previous one.
                            val updatedSnapshot =
                                metadataStore.update(request.key.resourceKey.namespace) { current ->
                                    var updated = false
                                    val resources = current.resources.map { currentEntry ->
                                        if (currentEntry.remote.resourceId == request.remote.resourceId) {
                                            // If the manifest entry changed during the download,
                                            // check throws out of the callback and the commit
                                            // rolls back instead of recording metadata for an
                                            // outdated request.
                                            check(currentEntry.remote == request.remote) {
                                                "Resource manifest changed while the download was running."
                                            }
                                            val currentVersion = request.remote.version
                                            // The canonical path is stored so it matches the
                                            // canonical comparison used when stale versions are
                                            // cleaned up.
                                            val currentPath = targetFile.canonicalPath
                                            updated = true
                                            // The entry becomes READY with the new size and
                                            // checksum, and any earlier failure and the
                                            // pending-task flag are cleared.
                                            currentEntry.copy(
                                                available = PersistedLocalResource(currentVersion, currentPath,
                                                    totalBytes, checksum), state = ResourceFileState.READY,
                                                failure = null, hasPendingTask = false)
                                        } else {
                                            currentEntry
                                        }
                                    }
                                    // If no entry matched, the update throws rather than
                                    // committing a file that the manifest no longer lists.
                                    check(updated) {
                                        "Resource manifest entry disappeared while the download was running."
                                    }
                                    current.copy(resources = resources)
                                }

                            // A null snapshot from the update also fails the callback, so the
                            // commit rolls back.
                            checkNotNull(updatedSnapshot) {
                                "Resource metadata disappeared before file commit."
                            }
                        }
                    }

                    if (!committed) {
                        throw ResourceInUseException()
                    }

                    cleanupStaleVersionFiles(request, targetFile)
                    val totalElapsedMs = System.currentTimeMillis() - downloadStartedAt
                    // Average speed in bytes per second. For example, 2,000,000 bytes in 400 ms
                    // gives 5,000,000. When less than 1 ms has elapsed, the byte count itself is
                    // used to avoid dividing by zero.
                    val averageSpeedBytesPerSecond =
                        if (totalElapsedMs > 0) totalBytes * 1_000L / totalElapsedMs else totalBytes
                    diagnosticSink.record(
                        event(request, ResourceDiagnosticStage.DOWNLOAD,
                            message = "Resource download completed. bytes=$totalBytes totalMs=$totalElapsedMs " +
                                    "avgBytesPerSecond=$averageSpeedBytesPerSecond."))
                    ResourceDownloadAttemptResult.Success
                } catch (error: CancellationException) {
                    temporaryFile.delete()
                    throw error
                } catch (error: ResourceVerificationException) {
                    temporaryFile.delete()
                    recordFailure(request = request, code = ResourceErrorCode.CHECKSUM_MISMATCH,
                        message = error.message.orEmpty(), retryable = false)
                } catch (error: ResourceInUseException) {
                    temporaryFile.delete()
                    recordFailure(request = request, code = ResourceErrorCode.RESOURCE_IN_USE,
                        message = error.message.orEmpty(), retryable = true)
                } catch (error: IllegalStateException) {
                    temporaryFile.delete()
                    recordFailure(request = request, code = ResourceErrorCode.STORAGE_UNAVAILABLE,
                        message = error.message.orEmpty(), retryable = false, cause = error)
                } catch (error: IOException) {
                    temporaryFile.delete()
                    recordFailure(request, ResourceErrorCode.DOWNLOAD_FAILED, "Unable to download resource file.",
                        retryable = true, cause = error)
                } catch (error: Throwable) {
                    temporaryFile.delete()
                    recordFailure(request, ResourceErrorCode.DOWNLOAD_FAILED,
                        "Unexpected resource file download failure.", retryable = false, cause = error)
                }
            }

            is ResourceRegistrationLookup.NotFound -> {
                failure(request, ResourceErrorCode.NAMESPACE_NOT_REGISTERED, "Resource namespace is not registered.",
                    retryable = false)
            }
        }
    }

    /**
     * Checks space once. If it is short, the cleaner is asked to free space for this namespace and
     * the check runs again. Only one cleaning pass is tried.
     */
    private fun ensureSpace(
        request: ResourceDownloadRequest,
        policy: ResourceNamespacePolicy,
        requiredBytes: Long
    ): Boolean {
        val namespaceDirectory = storageLayout.namespaceDirectory(request.key.resourceKey.namespace)
        if (hasEnoughSpace(namespaceDirectory, requiredBytes, policy)) {
            return true
        }

        spaceCleaner.clean(request.key.resourceKey.namespace, requiredBytes)
        return hasEnoughSpace(namespaceDirectory, requiredBytes, policy)
    }

    /**
     * Both conditions must hold. The volume holding the storage root needs room for the resource
     * plus the policy's safety margin, and the namespace's current usage plus the resource must
     * stay within quota. For example, with a quota of 100 MB, 70 MB used and a 40 MB resource, 70
     * <= 60 is false.
     */
    private fun hasEnoughSpace(
        namespaceDirectory: File,
        resourceBytes: Long,
        policy: ResourceNamespacePolicy
    ): Boolean {
        val storageAvailableBytes = storageMetrics.availableBytes(storageLayout.rootDirectory)
        // safeAdd saturates, so a huge safety margin cannot wrap around to a negative requirement.
        val storageFits = storageAvailableBytes >= safeAdd(resourceBytes, policy.safetyBytes)
        val namespaceUsedBytes = storageMetrics.usedBytes(namespaceDirectory)
        val quotaFits = namespaceUsedBytes <= policy.quotaBytes - resourceBytes
        return storageFits && quotaFits
    }

    /**
     * A missing response length or manifest size makes this a no-op. Only two known values that
     * differ throw.
     */
    private fun validateResponseLength(remote: RemoteResource, responseLength: Long?) {
        if (responseLength != null) {
            remote.sizeBytes?.let { expectedBytes ->
                if (responseLength != expectedBytes) {
                    throw ResourceVerificationException("Response length does not match manifest.")
                }
            }
        }
    }

    /**
     * Streams the body into the temporary file in 64 KiB reads and feeds each chunk to the digest
     * and the progress reporter. The nested use blocks close the response and the file on every
     * exit, including thrown errors. It returns the total byte count for the caller to compare.
     */
    private fun writeTemporary(
        request: ResourceDownloadRequest,
        response: InputStream,
        temporaryFile: File,
        digest: MessageDigest,
        expectedBytes: Long
    ): Long {
        val progressReporter = ThrottledDownloadProgressReporter(key = request.key, totalBytes = expectedBytes,
            stateReporter = stateReporter)
        response.use { raw ->
            raw.buffered(64 * 1024).use { input ->
                temporaryFile.outputStream().use { output ->
                    output.buffered(64 * 1024).use { buffered ->
                        val buffer = ByteArray(64 * 1024)
                        var totalBytes = 0L

                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) {
                                break
                            }

                            totalBytes += read
                            // Overflow past a manifest size is rejected before the overflowing
                            // chunk is written or hashed.
                            request.remote.sizeBytes?.let { maxBytes ->
                                if (totalBytes > maxBytes) {
                                    throw ResourceVerificationException("Downloaded resource is larger than manifest.")
                                }
                            }
                            buffered.write(buffer, 0, read)
                            digest.update(buffer, 0, read)
                            progressReporter.report(totalBytes)
                        }

                        // A forced final report delivers the end count even if the throttle would
                        // suppress it.
                        progressReporter.report(totalBytes, force = true)
                        // The buffer is flushed and then fsynced, so the bytes are on the storage
                        // device before the rename makes the file current.
                        buffered.flush()
                        output.fd.sync()
                        return totalBytes
                    }
                }
            }
        }
    }

    /**
     * Persists the failure on the matching entry and then builds the failure result. An entry that
     * already has a local copy keeps it and is marked STALE, while one without a copy becomes
     * FAILED. Matching requires the full remote to be equal, so an entry changed since the request
     * is left alone. runCatching stops a metadata error from replacing the original failure.
     */
    private fun recordFailure(
        request: ResourceDownloadRequest,
        code: ResourceErrorCode,
        message: String,
        retryable: Boolean,
        cause: Throwable? = null
    ): ResourceDownloadAttemptResult.Failure {
        runCatching {
            metadataStore.update(request.key.resourceKey.namespace) { snapshot ->
                val resources = snapshot.resources.map { entry ->
                    if (entry.remote.resourceId == request.remote.resourceId && entry.remote == request.remote) {
                        entry.copy(state = if (entry.available != null) ResourceFileState.STALE else ResourceFileState.FAILED,
                            failure = PersistedResourceFailure(code = code, message = message, retryable = retryable),
                            hasPendingTask = false)
                    } else {
                        entry
                    }
                }
                snapshot.copy(resources = resources)
            }
        }
        return failure(request = request, code = code, message = message, retryable = retryable, cause = cause)
    }

    /**
     * Deletes the resource file in every other version directory and removes directories left
     * empty. Each file must lie inside the storage layout, and files the usage registry reports in
     * use are left where they are. The resource directory itself is removed only if nothing
     * remains.
     */
    private fun cleanupStaleVersionFiles(request: ResourceDownloadRequest, currentFile: File) {
        val resourceDirectory = storageLayout.resourceDirectory(request.key.resourceKey)
        if (!resourceDirectory.isDirectory) {
            return
        }

        val currentPath = currentFile.canonicalPath
        // A null listing, returned when the directory cannot be read, is treated as empty.
        resourceDirectory.listFiles().orEmpty().filter { it.isDirectory }.forEach { versionDirectory ->
            val resourceFile = File(versionDirectory, RESOURCE_FILE_NAME)
            if (resourceFile.isFile && storageLayout.contains(resourceFile) && resourceFile.canonicalPath != currentPath) {
                usageRegistry.runIfUnused(listOf(resourceFile)) {
                    resourceFile.delete()
                    deleteEmptyDirectory(versionDirectory)
                }
            }
        }
        deleteEmptyDirectory(resourceDirectory)
    }

    /**
     * Removes a directory only if it lies inside the storage layout and is empty, so cleanup never
     * reaches outside managed storage.
     */
    private fun deleteEmptyDirectory(directory: File?) {
        if (directory == null || !storageLayout.contains(directory) || !directory.isDirectory) {
            return
        }
        if (directory.listFiles().isNullOrEmpty()) {
            directory.delete()
        }
    }

    /**
     * Builds the failure result without touching metadata and records a diagnostic event. The
     * stage is VERIFY for CHECKSUM_MISMATCH and DOWNLOAD for every other code.
     */
    private fun failure(
        request: ResourceDownloadRequest,
        code: ResourceErrorCode,
        message: String,
        retryable: Boolean,
        cause: Throwable? = null
    ): ResourceDownloadAttemptResult.Failure = ResourceDownloadAttemptResult.Failure(
        ResourceFailure(code = code, message = message, resourceKey = request.key.resourceKey, retryable = retryable,
            cause = cause)).also {
        diagnosticSink.record(
            event(request = request, stage = if (code == ResourceErrorCode.CHECKSUM_MISMATCH) {
                ResourceDiagnosticStage.VERIFY
            } else {
                ResourceDiagnosticStage.DOWNLOAD
            }, message = if (code == ResourceErrorCode.CHECKSUM_MISMATCH) {
                "Resource verification failed."
            } else {
                "Resource download failed."
            }, errorCode = code))
    }

    /**
     * Maps each checksum algorithm to its standard MessageDigest name.
     */
    private fun ChecksumAlgorithm.javaName(): String = when (this) {
        ChecksumAlgorithm.MD5 -> "MD5"
        ChecksumAlgorithm.SHA256 -> "SHA-256"
    }

    /**
     * Two lower-case hex digits per byte, so the bytes 0x0A and 0xFF give "0aff".
     */
    private fun ByteArray.toHexString(): String = joinToString(separator = "") { byte -> "%02x".format(byte) }

    /**
     * Every event carries the namespace, resource id and version. The remote URL passes through
     * sanitizedRemoteLocation before it is attached.
     */
    private fun event(
        request: ResourceDownloadRequest,
        stage: ResourceDiagnosticStage,
        message: String,
        errorCode: ResourceErrorCode? = null
    ): ResourceDiagnosticEvent = ResourceDiagnosticEvent(stage = stage, namespace = request.key.resourceKey.namespace,
        resourceId = request.remote.resourceId, resourceVersion = request.remote.version, errorCode = errorCode,
        message = message, safeRemoteLocation = sanitizedRemoteLocation(request.remote.url))

    /**
     * Saturates at Long.MAX_VALUE. For example, MAX_VALUE minus 10 plus 20 returns MAX_VALUE
     * instead of a negative number.
     */
    private fun safeAdd(first: Long, second: Long): Long {
        return if (Long.MAX_VALUE - first >= second) {
            first + second
        } else {
            Long.MAX_VALUE
        }
    }

    /**
     * Throttles progress callbacks. After the first report, another is sent only when at least 256
     * KiB more have arrived, 500 ms have passed, or the call is forced. The clock can be swapped,
     * which keeps timing checks deterministic.
     */
    internal class ThrottledDownloadProgressReporter(
        private val key: ResourceDownloadKey,
        private val totalBytes: Long,
        private val stateReporter: ResourceDownloadStateReporter,
        private val now: () -> Long = { System.currentTimeMillis() }
    ) {
        private var lastReportedBytes = 0L
        private var lastReportedAt = 0L

        fun report(downloadedBytes: Long, force: Boolean = false) {
            val currentTime = now()
            val bytesSinceLastReport = downloadedBytes - lastReportedBytes
            val elapsedSinceLastReport = currentTime - lastReportedAt

            // A lastReportedAt of zero means nothing has been reported yet, so the first call
            // always goes through. For example, with the last report at 1000 ms and 100 KiB, a
            // call at 1200 ms with 300 KiB is skipped (200 KiB and 200 ms), while a call at 1600
            // ms is sent because 600 ms have passed.
            if (!force && lastReportedAt > 0L && bytesSinceLastReport < MIN_REPORT_BYTES &&
                elapsedSinceLastReport < MIN_REPORT_INTERVAL_MS) {
                return
            }

            lastReportedAt = currentTime
            lastReportedBytes = downloadedBytes
            stateReporter.onProgress(key, downloadedBytes, totalBytes)
        }

        private companion object {
            private const val MIN_REPORT_INTERVAL_MS = 500L
            private const val MIN_REPORT_BYTES = 256L * 1024L
        }
    }

    /**
     * Thrown for size, length and checksum problems, and reported as CHECKSUM_MISMATCH.
     */
    private class ResourceVerificationException(message: String) : Exception(message)

    /**
     * Thrown when the usage registry does not allow the commit. It maps to a retryable
     * RESOURCE_IN_USE failure.
     */
    private class ResourceInUseException : Exception("Current resource file is in use.")

    private companion object {
        /**
         * The file name looked for in each version directory during stale-version cleanup.
         */
        private const val RESOURCE_FILE_NAME = "resource.bin"
    }
}
