package com.evvevik.resourcesdk.internal.cleanup

import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticEvent
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticSink
import com.evvevik.resourcesdk.api.contract.ResourceDiagnosticStage
import com.evvevik.resourcesdk.api.model.ResourceCleanupResult
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.internal.ResourceNamespaceRegistry
import com.evvevik.resourcesdk.internal.ResourceRegistrationLookup
import com.evvevik.resourcesdk.internal.download.ResourceSpaceCleaner
import com.evvevik.resourcesdk.internal.storage.PersistedResourceEntry
import com.evvevik.resourcesdk.internal.storage.ResourceMetadataStore
import com.evvevik.resourcesdk.internal.storage.ResourceStorageLayout
import com.evvevik.resourcesdk.internal.storage.ResourceUsageRegistry
import java.io.File
import kotlin.collections.sortedWith
import kotlin.ranges.coerceAtLeast
import kotlin.sequences.filter

internal class ResourceCleaner(
    private val registry: ResourceNamespaceRegistry,
    private val metadataStore: ResourceMetadataStore,
    private val storageLayout: ResourceStorageLayout,
    private val usageRegistry: ResourceUsageRegistry,
    private val diagnosticSink: ResourceDiagnosticSink = ResourceDiagnosticSink.NONE,
) : ResourceSpaceCleaner {
    /**
     * The download path keeps the quota and the current files, freeing space for the requested
     * bytes.
     */
    override fun clean(namespace: ResourceNamespace, requiredAdditionalBytes: Long) {
        clean(namespace, requiredAdditionalBytes, respectQuota = true, deleteCurrentFiles = false)
    }

    fun clean(namespace: ResourceNamespace): ResourceCleanupResult =
        clean(namespace, requiredAdditionalBytes = 0L, respectQuota = true, deleteCurrentFiles = false)

    /**
     * This removes every downloaded file, current ones included, and ignores the quota.
     */
    fun deleteDownloaded(namespace: ResourceNamespace): ResourceCleanupResult =
        clean(
            namespace = namespace,
            requiredAdditionalBytes = 0L,
            respectQuota = false,
            deleteCurrentFiles = true,
            resourceIds = null,
        )

    fun deleteDownloaded(
        namespace: ResourceNamespace,
        resourceIds: Collection<String>,
    ): ResourceCleanupResult {
        val targetIds = resourceIds.toSet()
        // An empty id list touches no file and only reports the namespace's current size.
        if (targetIds.isEmpty()) {
            return ResourceCleanupResult(
                deletedFiles = 0,
                reclaimedBytes = 0L,
                skippedInUseFiles = 0,
                resultingBytes = directoryBytes(storageLayout.namespaceDirectory(namespace)),
            )
        }
        return clean(
            namespace = namespace,
            requiredAdditionalBytes = 0L,
            respectQuota = false,
            deleteCurrentFiles = true,
            resourceIds = targetIds,
        )
    }

    private fun clean(
        namespace: ResourceNamespace,
        requiredAdditionalBytes: Long,
        respectQuota: Boolean,
        deleteCurrentFiles: Boolean,
        resourceIds: Set<String>? = null,
    ): ResourceCleanupResult {
        require(requiredAdditionalBytes >= 0L) { "Required additional bytes must not be negative." }
        // An unregistered namespace reports zero resulting bytes, even if files remain on disk.
        val registration = when (val lookup = registry.find(namespace)) {
            is ResourceRegistrationLookup.Found -> lookup.registration
            is ResourceRegistrationLookup.NotFound -> return ResourceCleanupResult(
                deletedFiles = 0,
                reclaimedBytes = 0L,
                skippedInUseFiles = 0,
                resultingBytes = 0L,
            )
        }
        // Without stored metadata there is nothing to match files against, so nothing is deleted.
        val beforeSnapshot = metadataStore.load(namespace) ?: return ResourceCleanupResult(
            deletedFiles = 0,
            reclaimedBytes = 0L,
            skippedInUseFiles = 0,
            resultingBytes = 0L,
        )

        var deletedFiles = 0
        var reclaimedBytes = 0L
        var skippedInUseFiles = 0
        for (entry in beforeSnapshot.resources) {
            if (resourceIds != null && entry.remote.resourceId !in resourceIds) continue
            val key = entry.key(namespace)
            val resourceRoot = storageLayout.resourceDirectory(key)
            if (!resourceRoot.isDirectory) continue
            // Paths are compared in canonical form, so different spellings of the same file still
            // match.
            val currentFilePath = entry.available?.filePath?.let { File(it).canonicalPath }
            resourceRoot.listFiles().orEmpty().filter(File::isDirectory).forEach { versionDirectory ->
                val file = File(versionDirectory, RESOURCE_FILE_NAME)
                val isCurrentFile = currentFilePath != null && file.canonicalPath == currentFilePath
                // Files that are not the entry's current file are always deleted; the current file
                // goes only when the entry is disabled or the caller asked to delete downloaded
                // files.
                if (!isCurrentFile || entry.state == ResourceFileState.DISABLED || deleteCurrentFiles) {
                    val result = if (isCurrentFile) {
                        deleteCurrentIfUnused(namespace, entry, file)
                    } else {
                        deleteIfUnused(file)
                    }
                    deletedFiles += result.deletedFiles
                    reclaimedBytes += result.reclaimedBytes
                    skippedInUseFiles += result.skippedInUseFiles
                }
                // This runs even when nothing was deleted, so empty leftover directories are also
                // removed.
                deleteEmptyDirectory(versionDirectory)
            }
            deleteEmptyDirectory(resourceRoot)
        }

        // The snapshot is reloaded because deleteCurrentIfUnused may have changed entries;
        // eviction must not see files that were already removed.
        val afterCleanupSnapshot = metadataStore.load(namespace) ?: beforeSnapshot
        // This leaves room for the pending download. For example, a quota of 100 with 30 required
        // gives 70, and 150 required gives 0, so everything evictable goes.
        val targetBytes = (registration.policy.quotaBytes - requiredAdditionalBytes).coerceAtLeast(0L)
        if (respectQuota && directoryBytes(storageLayout.namespaceDirectory(namespace)) > targetBytes) {
            // Evict disabled entries first, then the least recently accessed ones.
            afterCleanupSnapshot.resources
                .filter { it.available != null }
                .sortedWith(
                    compareBy<PersistedResourceEntry> { it.state != ResourceFileState.DISABLED }
                        .thenBy { it.lastAccessedAtMillis },
                )
                .forEach { entry ->
                    if (directoryBytes(storageLayout.namespaceDirectory(namespace)) <= targetBytes) return@forEach
                    // Eviction only looks at the recorded current file, not at the other version
                    // directories.
                    val file = File(entry.available?.filePath ?: return@forEach)
                    val result = deleteCurrentIfUnused(namespace, entry, file)
                    deletedFiles += result.deletedFiles
                    reclaimedBytes += result.reclaimedBytes
                    skippedInUseFiles += result.skippedInUseFiles
                    // The version directory is removed first, then the resource directory, each
                    // only if it is now empty.
                    deleteEmptyDirectory(file.parentFile)
                    deleteEmptyDirectory(file.parentFile?.parentFile)
                }
        }

        val result = ResourceCleanupResult(
            deletedFiles = deletedFiles,
            reclaimedBytes = reclaimedBytes,
            skippedInUseFiles = skippedInUseFiles,
            resultingBytes = directoryBytes(storageLayout.namespaceDirectory(namespace)),
        )
        diagnosticSink.record(
            ResourceDiagnosticEvent(
                stage = ResourceDiagnosticStage.CLEANUP,
                namespace = namespace,
                message = "Cleanup deleted ${result.deletedFiles} files and reclaimed ${result.reclaimedBytes} bytes.",
            ),
        )
        return result
    }

    private fun deleteIfUnused(file: File): DeleteResult {
        // Only files inside the storage layout are ever deleted.
        if (!file.isFile || !storageLayout.contains(file)) return DeleteResult()
        // The size is read before deleting, because a deleted file reports a length of zero.
        val size = file.length()
        var deleted = false
        val wasUnused = usageRegistry.runIfUnused(listOf(file)) {
            deleted = file.delete()
        }
        // A file in use counts as skipped; a failed delete counts as nothing at all.
        if (!wasUnused) return DeleteResult(skippedInUseFiles = 1)
        return if (deleted) DeleteResult(deletedFiles = 1, reclaimedBytes = size) else DeleteResult()
    }

    private fun deleteCurrentIfUnused(
        namespace: ResourceNamespace,
        entry: PersistedResourceEntry,
        file: File,
    ): DeleteResult {
        if (!file.isFile || !storageLayout.contains(file)) return DeleteResult()
        val size = file.length()
        var deleted = false
        val wasUnused = usageRegistry.runIfUnused(listOf(file)) {
            // The metadata is updated inside the usage guard and before the file is removed. The
            // entry loses its available file and becomes PENDING, or stays DISABLED.
            metadataStore.update(namespace) { snapshot ->
                snapshot.copy(
                    resources = snapshot.resources.map { current ->
                        if (
                            current.remote.resourceId == entry.remote.resourceId &&
                            current.available?.filePath != null &&
                            File(current.available.filePath).canonicalFile == file.canonicalFile
                        ) {
                            current.copy(
                                available = null,
                                state = if (current.state == ResourceFileState.DISABLED) {
                                    ResourceFileState.DISABLED
                                } else {
                                    ResourceFileState.PENDING
                                },
                            )
                        } else {
                            current
                        }
                    },
                )
            }
            deleted = file.delete()
        }
        if (!wasUnused) return DeleteResult(skippedInUseFiles = 1)
        return if (deleted) DeleteResult(deletedFiles = 1, reclaimedBytes = size) else DeleteResult()
    }

    /**
     * This counts every file under the namespace, not only resource files.
     */
    private fun directoryBytes(directory: File): Long {
        if (!directory.isDirectory) return 0L
        return directory.walkTopDown()
            .filter(File::isFile)
            .sumOf { it.length() }
    }

    private fun deleteEmptyDirectory(directory: File?) {
        // File.delete removes a directory only when it is empty.
        if (directory == null || !storageLayout.contains(directory) || !directory.isDirectory) return
        val children = directory.listFiles()
        if (children == null || children.isEmpty()) {
            directory.delete()
        }
    }

    private data class DeleteResult(
        val deletedFiles: Int = 0,
        val reclaimedBytes: Long = 0L,
        val skippedInUseFiles: Int = 0,
    )

    private companion object {
        const val RESOURCE_FILE_NAME = "resource.bin"
    }
}
