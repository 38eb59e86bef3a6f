/*
 * Puts a downloaded file in place using renames. The current target is moved aside to a rollback
 * file, the temporary file is renamed onto the target, and the metadata callback runs before the
 * rollback is deleted. If the rename or the callback throws, the new target is deleted, the
 * preserved file is renamed back, and a suppressed error is added if that restore fails.
 */
package com.evvevik.resourcesdk.internal.download

import java.io.File

internal class RenamingResourceFileCommitter : ResourceFileCommitter {
    override fun commit(
        temporary: File,
        target: File,
        commitMetadata: () -> Unit
    ) {
        val rollback = File(target.parentFile, "${target.name}$ROLLBACK_SUFFIX")
        // A rollback file left by an earlier run is removed first, because the rename that
        // preserves the current target could fail while it exists.
        if (rollback.exists() && !rollback.delete()) {
            throw IllegalStateException("Unable to remove stale resource rollback file.")
        }

        val hasCurrentTarget = target.isFile
        if (hasCurrentTarget && !target.renameTo(rollback)) {
            throw IllegalStateException("Unable to preserve current resource file.")
        }

        try {
            val committed = temporary.renameTo(target)
            if (!committed) {
                throw IllegalStateException("Unable to atomically commit resource file.")
            }

            commitMetadata()
            if (rollback.exists()) {
                rollback.delete()
            }
        } catch (exception: Throwable) {
            target.delete()
            if (hasCurrentTarget && rollback.exists() && !rollback.renameTo(target)) {
                exception.addSuppressed(
                    IllegalStateException("Unable to restore current resource file.")
                )
            }
            throw exception
        }
    }

    private companion object {
        const val ROLLBACK_SUFFIX = ".rollback"
    }
}
