/*
 * Checks a namespace snapshot against the files on disk and returns a corrected copy. reconcile
 * deletes leftover ".part" files, turns a SYNCING sync state into IDLE and passes every entry
 * through reconcileEntry. A non-disabled entry's recorded file must resolve to the exact path the
 * layout gives for its key and version, exist, and match the recorded size and checksum. Any
 * failed check drops the local reference and records a failure, and every entry leaves with
 * hasPendingTask cleared.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.ChecksumAlgorithm
import com.evvevik.resourcesdk.api.model.ResourceChecksum
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceSyncState
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import kotlin.io.use
import kotlin.io.walkBottomUp

internal class ResourceDiskReconciler(
    private val storageLayout: ResourceStorageLayout
) {
    fun reconcile(snapshot: ResourceNamespaceSnapshot): ResourceReconciliationResult {
        val removedTemporaryFileCount = cleanTemporaryFiles(snapshot.namespace)
        val reconciledSnapshot = snapshot.copy(
            syncState = when (snapshot.syncState) {
                // A stored SYNCING state is reset to IDLE, in step with the per-entry pending-task
                // flags being cleared; other sync states pass through.
                ResourceSyncState.SYNCING -> ResourceSyncState.IDLE
                else -> snapshot.syncState
            },
            resources = snapshot.resources.map { entry -> reconcileEntry(snapshot.namespace, entry) }
        )

        return ResourceReconciliationResult(
            snapshot = reconciledSnapshot,
            removedTemporaryFileCount = removedTemporaryFileCount
        )
    }

    fun cleanTemporaryFiles(namespace: ResourceNamespace): Int =
        removeTemporaryFiles(storageLayout.namespaceDirectory(namespace))

    private fun reconcileEntry(namespace: ResourceNamespace, entry: PersistedResourceEntry): PersistedResourceEntry {
        // Disabled entries keep their file, state and failure, and their files are not read.
        if (entry.state == ResourceFileState.DISABLED) {
            return entry.copy(hasPendingTask = false)
        }

        // With no recorded file, the entry becomes PENDING with a retryable RESOURCE_NOT_FOUND
        // failure.
        val available = entry.available
            ?: return entry.copy(
                available = null,
                state = ResourceFileState.PENDING,
                failure = missingFileFailure(),
                hasPendingTask = false
            )

        val expected = storageLayout.resourceFile(entry.key(namespace), available.version)

        val persisted = File(available.filePath)
        // The recorded path is canonicalized before comparison, so a path with ".." segments that
        // resolves elsewhere fails here with a non-retryable STORAGE_UNAVAILABLE error.
        if (!storageLayout.contains(persisted) || persisted.canonicalFile != expected) {
            return entry.copy(
                available = null,
                state = ResourceFileState.FAILED,
                failure = storageFailure("Persisted resource path is outside its managed location."),
                hasPendingTask = false
            )
        }
        // A file missing from the right path is handled like no recorded file: the entry becomes
        // PENDING and the failure is retryable.
        if (!expected.isFile) {
            return entry.copy(
                available = null,
                state = ResourceFileState.PENDING,
                failure = missingFileFailure(),
                hasPendingTask = false
            )
        }
        // Size is compared first, so a mismatch skips hashing the whole file.
        if (expected.length() != available.sizeBytes) {
            return corruptedEntry(entry, "Persisted resource size does not match metadata.")
        }
        if (!expected.matchesChecksum(available.checksum)) {
            return corruptedEntry(entry, "Persisted resource checksum does not match metadata.")
        }

        return entry.copy(
            state = ResourceFileState.READY,
            failure = null,
            hasPendingTask = false
        )
    }

    /**
     * Both size and checksum mismatches end here as FAILED with a retryable CHECKSUM_MISMATCH.
     */
    private fun corruptedEntry(
        entry: PersistedResourceEntry,
        message: String
    ): PersistedResourceEntry =
        entry.copy(
            available = null,
            state = ResourceFileState.FAILED,
            failure = PersistedResourceFailure(ResourceErrorCode.CHECKSUM_MISMATCH, message, retryable = true),
            hasPendingTask = false
        )

    /**
     * Streams the file through the digest in buffer-sized chunks until read returns -1 at end of
     * file.
     */
    private fun File.matchesChecksum(checksum: ResourceChecksum): Boolean {
        val digest = MessageDigest.getInstance(
            when (checksum.algorithm) {
                ChecksumAlgorithm.MD5 -> "MD5"
                ChecksumAlgorithm.SHA256 -> "SHA-256"
            }
        )
        FileInputStream(this).use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) {
                    break
                }
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, so 32 SHA-256 bytes give 64 characters; the
        // comparison ignores case, so an uppercase stored value still matches.
        val actual = digest.digest().joinToString(separator = "") { byte -> "%02x".format(byte) }
        return actual.equals(checksum.value, ignoreCase = true)
    }

    private fun removeTemporaryFiles(namespaceDirectory: File): Int {
        if (!namespaceDirectory.isDirectory) {
            return 0
        }
        var removed = 0
        // Counts only ".part" files that lie inside managed storage and are actually deleted; a
        // failed delete is skipped and not counted.
        namespaceDirectory.walkBottomUp()
            .filter { file -> file.isFile && file.name.endsWith(".part") }
            .forEach { file ->
                if (storageLayout.contains(file) && file.delete()) {
                    removed += 1
                }
            }
        return removed
    }

    /**
     * A missing file is retryable, whereas storageFailure below marks path problems as not
     * retryable.
     */
    private fun missingFileFailure(): PersistedResourceFailure =
        PersistedResourceFailure(
            code = ResourceErrorCode.RESOURCE_NOT_FOUND,
            message = "Persisted resource file is missing.",
            retryable = true
        )

    private fun storageFailure(message: String): PersistedResourceFailure =
        PersistedResourceFailure(
            code = ResourceErrorCode.STORAGE_UNAVAILABLE,
            message = message,
            retryable = false
        )
}
