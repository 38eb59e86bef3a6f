/*
 * Applies a fetched manifest to a stored namespace snapshot. merge validates the whole manifest
 * first and rejects it at the first problem, leaving the snapshot unchanged. Otherwise it folds
 * each remote descriptor into the existing entries by resource id and stamps the manifest version.
 * Entries the manifest omits are kept, replaced entries keep their position, and new ids are
 * appended. mergeEntry decides each entry's file state.
 */
package com.evvevik.resourcesdk.internal.sync

import com.evvevik.resourcesdk.api.model.ChecksumAlgorithm
import com.evvevik.resourcesdk.api.model.RemoteResourceStatus
import com.evvevik.resourcesdk.api.model.ResourceChecksum
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceSyncResult
import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.internal.storage.PersistedResourceEntry
import com.evvevik.resourcesdk.internal.storage.ResourceNamespaceSnapshot
import java.net.URI

internal class ResourceManifestMerger {
    fun merge(
        current: ResourceNamespaceSnapshot,
        result: ResourceSyncResult,
    ): ResourceManifestMergeResult {
        validate(current, result)?.let { return ResourceManifestMergeResult.Rejected(it) }
        val entries = current.resources.associateByTo(LinkedHashMap()) { it.remote.resourceId }
        result.resources.forEach { remote ->
            entries[remote.resourceId] = mergeEntry(entries[remote.resourceId], remote)
        }
        return ResourceManifestMergeResult.Merged(
            current.copy(
                manifestVersion = result.version,
                resources = entries.values.toList(),
            ),
        )
    }

    private fun validate(
        current: ResourceNamespaceSnapshot,
        result: ResourceSyncResult,
    ): ResourceFailure? {
        // An equal version passes, so the same manifest can be applied again. For example, with
        // current version 5, result 4 is rejected while 5 and 6 pass.
        if (result.version < current.manifestVersion) return invalidManifest("Manifest version must not move backwards.")
        // Any repeated id makes the distinct count smaller, e.g. ids [a, b, a] give 2 against 3.
        if (result.resources.map { it.resourceId }.distinct().size != result.resources.size) {
            return invalidManifest("Manifest contains duplicate resource ids.")
        }
        result.resources.forEach { resource ->
            if (!resource.url.isHttpUrl()) return invalidManifest("Resource '${resource.resourceId}' has an unsupported url.")
            // Size is optional; only a declared size of zero or less fails.
            if (resource.sizeBytes != null && resource.sizeBytes <= 0L) {
                return invalidManifest("Resource '${resource.resourceId}' must declare a positive size.")
            }
            val checksum = resource.checksum
            if (checksum != null && !checksum.isValid()) {
                return invalidManifest("Resource '${resource.resourceId}' has an invalid checksum.")
            }
        }
        return null
    }

    private fun mergeEntry(
        current: PersistedResourceEntry?,
        remote: RemoteResource,
    ): PersistedResourceEntry {
        // DISABLED is handled before any change check, and current may be null here; any local
        // file and access time carry over.
        if (remote.status == RemoteResourceStatus.DISABLED) {
            return PersistedResourceEntry(
                remote,
                current?.available,
                ResourceFileState.DISABLED,
                lastAccessedAtMillis = current?.lastAccessedAtMillis ?: 0L,
            )
        }
        if (current == null) return PersistedResourceEntry(remote, null, ResourceFileState.PENDING)
        // Any change to the remote descriptor invalidates the local copy.
        val changed = current.remote.version != remote.version ||
            current.remote.url != remote.url ||
            current.remote.checksum != remote.checksum ||
            current.remote.sizeBytes != remote.sizeBytes ||
            current.remote.type != remote.type
        // Order matters. An entry leaving DISABLED restarts as PENDING even if it still has a
        // file. A changed descriptor marks an existing file STALE, or PENDING when there is none.
        // Otherwise the state is kept.
        val state = when {
            current.state == ResourceFileState.DISABLED -> ResourceFileState.PENDING
            changed && current.available != null -> ResourceFileState.STALE
            changed -> ResourceFileState.PENDING
            else -> current.state
        }
        // The recorded failure is cleared only when the descriptor changed.
        return current.copy(
            remote,
            current.available,
            state,
            if (changed) null else current.failure,
            current.lastAccessedAtMillis,
            false,
        )
    }

    private fun String.isHttpUrl(): Boolean {
        return try {
            val uri = URI(this)
            (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrBlank()
        } catch (e: Exception) {
            false
        }
    }

    private fun ResourceChecksum.isValid(): Boolean {
        // Lengths count hex digits: SHA-256 digests are 32 bytes and MD5 digests 16 bytes, at two
        // digits per byte. Either letter case is accepted.
        val expectedLength = when (algorithm) {
            ChecksumAlgorithm.SHA256 -> 64
            ChecksumAlgorithm.MD5 -> 32
        }
        return value.length == expectedLength && value.all { it.isHexDigit() }
    }

    private fun Char.isHexDigit(): Boolean = this in '0'..'9' || this in 'a'..'f' || this in 'A'..'F'

    /**
     * Every validation failure uses this code and is marked non-retryable.
     */
    private fun invalidManifest(message: String) =
        ResourceFailure(ResourceErrorCode.MANIFEST_INVALID, message, retryable = false)
}
