/*
 * Checks that a persisted resource's file still matches its stored metadata. verify runs four
 * checks in order (managed path, existence, size, then digest) and stops at the first one that
 * fails. Each failure becomes an Invalid result carrying a ResourceFailure. Exceptions raised by
 * these checks are caught and returned in the same way rather than thrown.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.ChecksumAlgorithm
import com.evvevik.resourcesdk.api.model.ResourceChecksum
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.api.model.ResourceKey
import java.io.File
import java.security.MessageDigest

internal class ResourceFileIntegrity(
    private val storageLayout: ResourceStorageLayout,
) {
    fun verify(
        key: ResourceKey,
        local: PersistedLocalResource,
    ): ResourceFileIntegrityResult =
        try {
            val file = File(local.filePath)
            // resourceFile throws IllegalArgumentException when local.version is not positive, and
            // the catch below reports that as STORAGE_UNAVAILABLE.
            val expectedFile = storageLayout.resourceFile(key = key, version = local.version)
            when {
                // The stored path must lie under the managed root and, once canonicalised, equal
                // the path derived from key and version, so metadata cannot point the check at
                // some other file.
                !storageLayout.contains(file) || file.canonicalFile != expectedFile ->
                    invalid(key, ResourceErrorCode.STORAGE_UNAVAILABLE, "Resource file path is not managed.")
                !expectedFile.isFile ->
                    invalid(key, ResourceErrorCode.RESOURCE_NOT_FOUND, "Resource file is missing.")
                // Size is compared before hashing, so a truncated or grown file fails without its
                // contents being read.
                expectedFile.length() != local.sizeBytes ->
                    invalid(key, ResourceErrorCode.CHECKSUM_MISMATCH, "Resource file size does not match metadata.")
                !expectedFile.matchesChecksum(local.checksum) ->
                    invalid(key, ResourceErrorCode.CHECKSUM_MISMATCH, "Resource file checksum does not match metadata.")
                else -> ResourceFileIntegrityResult.Valid
            }
        } catch (cause: Exception) {
            invalid(
                key = key,
                code = ResourceErrorCode.STORAGE_UNAVAILABLE,
                message = "Unable to verify resource file.",
                cause = cause,
            )
        }

    private fun File.matchesChecksum(checksum: ResourceChecksum): Boolean {
        val algorithm =
            when (checksum.algorithm) {
                ChecksumAlgorithm.MD5 -> "MD5"
                ChecksumAlgorithm.SHA256 -> "SHA-256"
            }
        val digest = MessageDigest.getInstance(algorithm)
        // The file is hashed in DEFAULT_BUFFER_SIZE chunks rather than loaded whole, and use
        // closes the stream even if read throws.
        inputStream().use { input ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Each digest byte becomes two lowercase hex digits and the comparison ignores case, so a
        // stored value such as "AB12" matches a computed "ab12".
        return digest.digest().joinToString(separator = "") { byte -> "%02x".format(byte) }
            .equals(checksum.value, ignoreCase = true)
    }

    /**
     * Every failure built here is marked retryable, including size and checksum mismatches.
     */
    private fun invalid(
        key: ResourceKey,
        code: ResourceErrorCode,
        message: String,
        cause: Throwable? = null,
    ): ResourceFileIntegrityResult.Invalid =
        ResourceFileIntegrityResult.Invalid(
            ResourceFailure(
                code = code,
                message = message,
                resourceKey = key,
                retryable = true,
                cause = cause,
            ),
        )
}
