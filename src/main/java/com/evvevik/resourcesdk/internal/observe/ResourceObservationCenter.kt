/*
 * Keeps an in-memory view of download and sync progress for each namespace and pushes snapshots of
 * it to listeners. Sync-side events (manifest and sync state) and download-side events (task
 * state, progress, failure) all go through mutate. mutate edits the namespace's state under one
 * lock, then builds and delivers a filtered snapshot to every listener registered for that
 * namespace. Subscribing registers a listener, sends it the current snapshot at once and returns a
 * Closeable that removes it. Snapshots are built fresh from the stored entries, so listeners never
 * hold the mutable maps.
 */
package com.evvevik.resourcesdk.internal.observe

import com.evvevik.resourcesdk.api.model.ResourceDownloadTaskState
import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceObservation
import com.evvevik.resourcesdk.api.model.ResourceObservationSnapshot
import com.evvevik.resourcesdk.api.model.ResourceProgress
import com.evvevik.resourcesdk.api.model.ResourceSyncState
import com.evvevik.resourcesdk.internal.download.ResourceDownloadKey
import com.evvevik.resourcesdk.internal.download.ResourceDownloadStateReporter
import com.evvevik.resourcesdk.internal.storage.ResourceNamespaceSnapshot

import java.io.Closeable

/**
 * Implements both reporter interfaces, so download code and sync code write into the same
 * per-namespace state.
 */
internal class ResourceObservationCenter : ResourceDownloadStateReporter, ResourceSyncStateReporter {
    /**
     * Guards namespaces, listeners and nextListenerId; every read and write of them happens inside
     * synchronized(lock).
     */
    private val lock = Any()
    /**
     * Entries are created on a namespace's first mutation and are never removed.
     */
    private val namespaces = mutableMapOf<ResourceNamespace, MutableNamespaceState>()
    /**
     * Keyed by id rather than by listener, so each Closeable removes exactly its own registration
     * even if the same lambda subscribed twice.
     */
    private val listeners = mutableMapOf<Long, ListenerRegistration>()
    private var nextListenerId = 0L

    /**
     * Nothing is registered here; each call of the returned observation's subscribe function
     * registers a separate listener. A null resourceIds means every resource in the namespace, and
     * an empty set means none.
     */
    fun observe(namespace: ResourceNamespace, resourceIds: Set<String>? = null): ResourceObservation {
        return ResourceObservation { listener -> subscribe(namespace, resourceIds, listener) }
    }

    /**
     * Only syncState changes, but listeners of the namespace still receive a fresh snapshot.
     */
    override fun onSyncStateChanged(namespace: ResourceNamespace, state: ResourceSyncState) {
        mutate(namespace) { it.syncState = state }
    }

    /**
     * The manifest decides which resource ids exist in the namespace.
     */
    override fun onManifestChanged(snapshot: ResourceNamespaceSnapshot) {
        mutate(snapshot.namespace) { state ->
            state.syncState = snapshot.syncState
            // Entries whose ids are absent from the manifest are dropped, including ones created
            // by earlier download events.
            state.resources.keys.retainAll(snapshot.resources.map { it.remote.resourceId }.toSet())
            snapshot.resources.forEach { file ->
                val activeDownloadState = when (file.state) {
                    ResourceFileState.READY -> ResourceDownloadTaskState.SUCCEEDED
                    ResourceFileState.WAITING_NETWORK -> ResourceDownloadTaskState.WAITING_NETWORK
                    ResourceFileState.DOWNLOADING,
                    ResourceFileState.VERIFYING -> ResourceDownloadTaskState.RUNNING
                    ResourceFileState.FAILED -> ResourceDownloadTaskState.FAILED
                    else -> null
                }
                val previous = state.resources[file.remote.resourceId]
                // A download still in flight keeps its live progress; only size and failure come from the manifest.
                state.resources[file.remote.resourceId] = if (
                    previous?.isActiveDownload == true &&
                    file.state != ResourceFileState.READY &&
                    file.state != ResourceFileState.DISABLED
                ) {
                    previous.copy(
                        totalBytes = file.remote.sizeBytes ?: file.available?.sizeBytes ?: previous.totalBytes,
                        failure = file.failure?.let {
                            ResourceFailure(it.code, it.message, file.key(snapshot.namespace), it.retryable)
                        }
                    )
                } else {
                    // A fresh entry discards any earlier bytes and task state for this id.
                    MutableResourceProgress(
                        fileState = file.state,
                        downloadState = activeDownloadState,
                        downloadedBytes = if (file.state == ResourceFileState.READY) {
                            // Ready files count as fully downloaded. For example, remote size 500
                            // and available size 480 give 480 of 500 bytes, while totalBytes
                            // prefers the remote size.
                            file.available?.sizeBytes ?: file.remote.sizeBytes ?: 0L
                        } else {
                            0L
                        },
                        totalBytes = file.remote.sizeBytes ?: file.available?.sizeBytes ?: 0L,
                        failure = file.failure?.let {
                            ResourceFailure(it.code, it.message, file.key(snapshot.namespace), it.retryable)
                        }
                    )
                }
            }
        }
    }

    override fun onStateChanged(key: ResourceDownloadKey, state: ResourceDownloadTaskState) {
        mutate(key.resourceKey.namespace) { namespaceState ->
            val previous = namespaceState.resources[key.resourceKey.resourceId] ?: MutableResourceProgress()
            val isActiveState =
                state == ResourceDownloadTaskState.QUEUED ||
                    state == ResourceDownloadTaskState.WAITING_NETWORK ||
                    state == ResourceDownloadTaskState.RUNNING
            // Entering QUEUED, WAITING_NETWORK or RUNNING resets downloadedBytes to 0. A finished
            // state keeps the last count. The failure survives only a FAILED state and is
            // otherwise cleared; the failure itself is set by onFailure.
            namespaceState.resources[key.resourceKey.resourceId] = previous.copy(
                fileState = state.toFileState(previous.fileState),
                downloadState = state,
                downloadedBytes = if (isActiveState) 0L else previous.downloadedBytes,
                failure = if (state == ResourceDownloadTaskState.FAILED) previous.failure else null
            )
        }
    }

    /**
     * The totals from the event overwrite the size taken from the manifest until the next manifest
     * rebuilds the entry.
     */
    override fun onProgress(key: ResourceDownloadKey, downloadedBytes: Long, totalBytes: Long) {
        mutate(key.resourceKey.namespace) { state ->
            val previous = state.resources[key.resourceKey.resourceId] ?: MutableResourceProgress()
            // Progress marks the file RUNNING, and DOWNLOADING unless it was STALE, which it
            // keeps.
            state.resources[key.resourceKey.resourceId] = previous.copy(
                fileState = if (previous.fileState == ResourceFileState.STALE) ResourceFileState.STALE else ResourceFileState.DOWNLOADING,
                downloadState = ResourceDownloadTaskState.RUNNING,
                downloadedBytes = downloadedBytes,
                totalBytes = totalBytes
            )
        }
    }

    /**
     * downloadedBytes and totalBytes are left as they were, so the snapshot still shows how far
     * the download got.
     */
    override fun onFailure(key: ResourceDownloadKey, failure: ResourceFailure) {
        mutate(key.resourceKey.namespace) { state ->
            val previous = state.resources[key.resourceKey.resourceId] ?: MutableResourceProgress()
            state.resources[key.resourceKey.resourceId] = previous.copy(
                fileState = if (previous.fileState == ResourceFileState.STALE) ResourceFileState.STALE else ResourceFileState.FAILED,
                downloadState = ResourceDownloadTaskState.FAILED,
                failure = failure
            )
        }
    }

    private fun subscribe(
        namespace: ResourceNamespace,
        resourceIds: Set<String>?,
        listener: (ResourceObservationSnapshot) -> Unit
    ): Closeable {
        val id: Long
        // The listener is registered and its first snapshot is taken and delivered under the same
        // lock. No mutation can land or deliver a newer snapshot in between.
        synchronized(lock) {
            // Ids only grow while the lock is held, so two subscriptions never share an id.
            id = nextListenerId++
            listeners[id] = ListenerRegistration(namespace, resourceIds, listener)
            val initial = snapshot(namespace, resourceIds)
            // An exception from the listener is swallowed, and the listener stays registered.
            runCatching { listener(initial) }
        }
        // Removing an absent id does nothing, so closing twice is harmless.
        return Closeable { synchronized(lock) { listeners.remove(id) } }
    }

    private fun mutate(namespace: ResourceNamespace, action: (MutableNamespaceState) -> Unit) {
        // Snapshots are built and delivered under the lock, so each listener gets them in the
        // order the mutations happened.
        synchronized(lock) {
            val state = namespaces.getOrPut(namespace) { MutableNamespaceState() }
            action(state)
            // Listeners of other namespaces are skipped and get no snapshot for this change.
            val deliveries = listeners.values
                .filter { it.namespace == namespace }
                .map { it.listener to snapshot(namespace, it.resourceIds) }
            // The lock is reentrant and deliveries is a copy, so a listener may still subscribe or
            // close from its callback.
            deliveries.forEach { (listener, snapshot) -> runCatching { listener(snapshot) } }
        }
    }

    /**
     * Takes no lock itself; both callers already hold it. An unknown namespace yields an empty
     * snapshot with IDLE sync state.
     */
    private fun snapshot(namespace: ResourceNamespace, resourceIds: Set<String>?): ResourceObservationSnapshot {
        val state = namespaces[namespace] ?: MutableNamespaceState()
        // Order follows first insertion into the LinkedHashMap. Re-putting an existing id keeps
        // its position.
        val resources = state.resources
            .filterKeys { resourceIds == null || it in resourceIds }
            .map { (resourceId, progress) ->
                ResourceProgress(
                    resourceId = resourceId,
                    fileState = progress.fileState,
                    downloadState = progress.downloadState,
                    downloadedBytes = progress.downloadedBytes,
                    totalBytes = progress.totalBytes,
                    failure = progress.failure
                )
            }
        // For example, READY at 500 of 500 bytes plus RUNNING at 40 of 120 give totalResources 2,
        // readyResources 1, downloadedBytes 540 and totalBytes 620.
        return ResourceObservationSnapshot(
            namespace = namespace,
            syncState = state.syncState,
            totalResources = resources.size,
            readyResources = resources.count { it.fileState == ResourceFileState.READY },
            downloadedBytes = resources.sumOf { it.downloadedBytes },
            totalBytes = resources.sumOf { it.totalBytes },
            resources = resources,
            failures = resources.mapNotNull { it.failure }
        )
    }

    /**
     * Keeps the namespace and id filter a listener subscribed with, so mutate and snapshot can
     * pick its deliveries.
     */
    private data class ListenerRegistration(
        val namespace: ResourceNamespace,
        val resourceIds: Set<String>?,
        val listener: (ResourceObservationSnapshot) -> Unit
    )

    /**
     * resources is a LinkedHashMap so snapshot order stays stable across updates.
     */
    private data class MutableNamespaceState(
        var syncState: ResourceSyncState = ResourceSyncState.IDLE,
        val resources: LinkedHashMap<String, MutableResourceProgress> = LinkedHashMap()
    )

    /**
     * Held as an immutable value; each update replaces the map entry with a copy.
     */
    private data class MutableResourceProgress(
        val fileState: ResourceFileState = ResourceFileState.UNKNOWN,
        val downloadState: ResourceDownloadTaskState? = null,
        val downloadedBytes: Long = 0L,
        val totalBytes: Long = 0L,
        val failure: ResourceFailure? = null
    ) {
        /**
         * Used by onManifestChanged to decide whether live task progress wins over the manifest's
         * file state.
         */
        val isActiveDownload: Boolean
            get() =
                downloadState == ResourceDownloadTaskState.QUEUED ||
                    downloadState == ResourceDownloadTaskState.WAITING_NETWORK ||
                    downloadState == ResourceDownloadTaskState.RUNNING
    }

    // A stale file stays stale until a download succeeds.
    private fun ResourceDownloadTaskState.toFileState(previous: ResourceFileState): ResourceFileState {
        // For example, RUNNING on a STALE file returns STALE, while SUCCEEDED returns READY.
        if (previous == ResourceFileState.STALE && this != ResourceDownloadTaskState.SUCCEEDED) {
            return ResourceFileState.STALE
        }
        return when (this) {
            ResourceDownloadTaskState.QUEUED -> ResourceFileState.PENDING
            ResourceDownloadTaskState.WAITING_NETWORK -> ResourceFileState.WAITING_NETWORK
            ResourceDownloadTaskState.RUNNING -> ResourceFileState.DOWNLOADING
            ResourceDownloadTaskState.SUCCEEDED -> ResourceFileState.READY
            ResourceDownloadTaskState.FAILED -> previous.takeIf { it == ResourceFileState.STALE } ?: ResourceFileState.FAILED
        }
    }
}
