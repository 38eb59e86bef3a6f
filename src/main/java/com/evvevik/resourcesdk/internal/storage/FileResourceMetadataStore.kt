/*
 * Persists one binary snapshot per namespace in a metadata subdirectory of the root, using
 * DataOutput encoding. A write goes to a temporary file, is synced to disk, and is then renamed
 * over the target. A read validates a header (magic, format version, namespace) before it decodes
 * the entries in the exact order the write helpers emit them. Every public method locks on the
 * instance, and update runs load, transform and save under one hold of that lock, so a
 * read-modify-write is not interleaved with other calls on the same store.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.ChecksumAlgorithm
import com.evvevik.resourcesdk.api.model.RemoteResource
import com.evvevik.resourcesdk.api.model.RemoteResourceStatus
import com.evvevik.resourcesdk.api.model.ResourceChecksum
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceFileState
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceSyncState
import com.evvevik.resourcesdk.api.model.ResourceType
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File

internal class FileResourceMetadataStore(
    rootDirectory: File,
) : ResourceMetadataStore {

    /**
     * Resolved to a canonical path once, at construction.
     */
    private val metadataDirectory = File(rootDirectory.canonicalFile, METADATA_DIRECTORY)

    override fun save(snapshot: ResourceNamespaceSnapshot) = synchronized(this) {
        // exists is checked first because mkdirs returns false for a directory that is already
        // there.
        if (!metadataDirectory.exists() && !metadataDirectory.mkdirs()) {
            throw IllegalStateException("Unable to create resource metadata directory.")
        }
        val target = snapshotFile(snapshot.namespace)
        // The temporary file sits beside the target, so the rename stays within one directory. If
        // writeSnapshot throws, the previous snapshot is left untouched.
        val temporary = File(target.parentFile, target.name + TEMPORARY_SUFFIX)
        writeSnapshot(temporary, snapshot)
        // If the rename fails, the temporary copy is deleted and the old snapshot, if any, stays
        // as it was.
        if (!temporary.renameTo(target)) {
            temporary.delete()
            throw IllegalStateException("Unable to replace resource metadata snapshot.")
        }
    }

    override fun load(namespace: ResourceNamespace): ResourceNamespaceSnapshot? = synchronized(this) {
        val file = snapshotFile(namespace)
        // A missing file means no snapshot rather than an error. A present file that fails any
        // check below throws instead.
        if (!file.isFile) return null
        DataInputStream(BufferedInputStream(file.inputStream())).use { input ->
            require(input.readInt() == FILE_MAGIC) { "Unsupported resource metadata file." }
            require(input.readInt() == FORMAT_VERSION) {
                "Unsupported resource metadata version."
            }
            // The namespace is also stored inside the file, so a file placed under another
            // namespace's name is rejected.
            val persistedNamespace = ResourceNamespace(input.readUTF())
            require(persistedNamespace == namespace) {
                "Resource metadata namespace mismatch."
            }
            val manifestVersion = input.readLong()
            // Enums are stored by name, so renaming a constant makes existing files fail here with
            // IllegalArgumentException.
            val syncState = ResourceSyncState.valueOf(input.readUTF())
            val resourceCount = input.readInt()
            require(resourceCount >= 0) { "Resource count must not be negative." }
            val resources = List(resourceCount) { input.readResourceEntry() }
            ResourceNamespaceSnapshot(
                namespace = persistedNamespace,
                manifestVersion = manifestVersion,
                syncState = syncState,
                resources = resources,
            )
        }
    }

    override fun update(
        namespace: ResourceNamespace,
        transform: (ResourceNamespaceSnapshot) -> ResourceNamespaceSnapshot,
    ): ResourceNamespaceSnapshot? = synchronized(this) {
        // Returns null without saving when no snapshot exists. load and save re-enter the same
        // monitor, which JVM locks allow.
        val current = load(namespace) ?: return null
        // The transformed snapshot is saved as returned. If its namespace differs from the
        // argument, it is written to that other namespace's file.
        transform(current).also { updated ->
            save(updated)
        }
    }

    private fun writeSnapshot(file: File, snapshot: ResourceNamespaceSnapshot) {
        file.outputStream().use { output ->
            DataOutputStream(BufferedOutputStream(output)).use { data ->
                data.writeInt(FILE_MAGIC)
                data.writeInt(FORMAT_VERSION)
                data.writeUTF(snapshot.namespace.value)
                data.writeLong(snapshot.manifestVersion)
                data.writeUTF(snapshot.syncState.name)
                data.writeInt(snapshot.resources.size)
                snapshot.resources.forEach { entry -> data.writeResourceEntry(entry) }
                data.flush()
                // flush pushes the buffered bytes to the descriptor before sync forces them to
                // disk, so the rename in save only ever exposes a complete file.
                output.fd.sync()
            }
        }
    }

    private fun DataOutputStream.writeResourceEntry(entry: PersistedResourceEntry) {
        writeRemoteResource(entry.remote)
        // Optional values are written as a presence flag, followed by the value only when present.
        // The reader must test the same flag at the same position.
        writeBoolean(entry.available != null)
        entry.available?.let { available ->
            writeLocalResource(available)
        }
        writeUTF(entry.state.name)
        writeBoolean(entry.failure != null)
        entry.failure?.let { failure -> writeFailure(failure) }
        writeLong(entry.lastAccessedAtMillis)
        writeBoolean(entry.hasPendingTask)
    }

    /**
     * Field order must mirror writeResourceEntry exactly. Kotlin evaluates these named arguments
     * in source order, which keeps the reads in stream order.
     */
    private fun DataInputStream.readResourceEntry(): PersistedResourceEntry =
        PersistedResourceEntry(
            remote = readRemoteResource(),
            available = if (readBoolean()) readLocalResource() else null,
            state = ResourceFileState.valueOf(readUTF()),
            failure = if (readBoolean()) readFailure() else null,
            lastAccessedAtMillis = readLong(),
            hasPendingTask = readBoolean(),
        )

    private fun DataOutputStream.writeRemoteResource(resource: RemoteResource) {
        writeUTF(resource.resourceId)
        writeUTF(resource.type.name)
        writeLong(resource.version)
        // writeUTF throws UTFDataFormatException for strings over 65535 encoded bytes, so an
        // oversized URL, attribute or message aborts the whole save.
        writeUTF(resource.url)
        writeBoolean(resource.checksum != null)
        resource.checksum?.let { checksum -> writeChecksum(checksum) }
        writeBoolean(resource.sizeBytes != null)
        resource.sizeBytes?.let { size -> writeLong(size) }
        writeUTF(resource.status.name)
        writeInt(resource.attributes.size)
        // Attributes are written in key order, so equal maps produce identical bytes. The count
        // taken from the map size matches the pairs written.
        resource.attributes.toSortedMap().forEach { (key, value) ->
            writeUTF(key)
            writeUTF(value)
        }
    }

    private fun DataInputStream.readRemoteResource(): RemoteResource {
        val resourceId = readUTF()
        val type = ResourceType.valueOf(readUTF())
        val version = readLong()
        val url = readUTF()
        val checksum = if (readBoolean()) readChecksum() else null
        val sizeBytes = if (readBoolean()) readLong() else null
        val status = RemoteResourceStatus.valueOf(readUTF())
        val attributeCount = readInt()
        require(attributeCount >= 0) { "Resource attribute count must not be negative." }
        // LinkedHashMap keeps the sorted order the pairs were written in. Because writes come from
        // a map, no key repeats.
        val attributes = LinkedHashMap<String, String>()
        repeat(attributeCount) {
            val key = readUTF()
            val value = readUTF()
            attributes[key] = value
        }
        return RemoteResource(
            resourceId = resourceId,
            type = type,
            version = version,
            url = url,
            checksum = checksum,
            sizeBytes = sizeBytes,
            status = status,
            attributes = attributes,
        )
    }

    private fun DataOutputStream.writeLocalResource(resource: PersistedLocalResource) {
        writeLong(resource.version)
        writeUTF(resource.filePath)
        writeLong(resource.sizeBytes)
        writeChecksum(resource.checksum)
    }

    private fun DataInputStream.readLocalResource(): PersistedLocalResource =
        PersistedLocalResource(
            version = readLong(),
            filePath = readUTF(),
            sizeBytes = readLong(),
            checksum = readChecksum(),
        )

    private fun DataOutputStream.writeChecksum(checksum: ResourceChecksum) {
        writeUTF(checksum.algorithm.name)
        writeUTF(checksum.value)
    }

    private fun DataInputStream.readChecksum(): ResourceChecksum =
        ResourceChecksum(
            algorithm = ChecksumAlgorithm.valueOf(readUTF()),
            value = readUTF(),
        )

    private fun DataOutputStream.writeFailure(failure: PersistedResourceFailure) {
        writeUTF(failure.code.name)
        writeUTF(failure.message)
        writeBoolean(failure.retryable)
    }

    private fun DataInputStream.readFailure(): PersistedResourceFailure =
        PersistedResourceFailure(
            code = ResourceErrorCode.valueOf(readUTF()),
            message = readUTF(),
            retryable = readBoolean(),
        )

    /**
     * The namespace value becomes the file name directly, so it has to be a valid single file
     * name.
     */
    private fun snapshotFile(namespace: ResourceNamespace): File =
        File(metadataDirectory, namespace.value + SNAPSHOT_SUFFIX)

    private companion object {
        const val METADATA_DIRECTORY = "metadata"
        const val SNAPSHOT_SUFFIX = ".snapshot"
        const val TEMPORARY_SUFFIX = ".tmp"
        // Read first on load; a file that does not start with this value is rejected.
        const val FILE_MAGIC = 0x4D52524D
        // Checked for an exact match, so a file written with any other format version fails to
        // load rather than being migrated.
        const val FORMAT_VERSION = 2
    }
}
