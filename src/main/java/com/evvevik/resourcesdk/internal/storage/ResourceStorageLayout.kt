/*
 * Maps namespaces and resource keys to canonical paths of the form
 * root/namespace/resources/resourceId/version/resource.bin, with resource.bin.part as the
 * temporary sibling. Every path goes through managedChild, which canonicalises each step and
 * rejects any result outside the root. As a result, names containing ".." or separators cannot
 * escape the root.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.ResourceKey
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import java.io.File

internal class ResourceStorageLayout(
    rootDirectory: File,
) {
    /**
     * This value is canonicalised once so that the prefix check in contains compares canonical
     * paths on both sides.
     */
    val rootDirectory: File = rootDirectory.canonicalFile

    fun namespaceDirectory(namespace: ResourceNamespace): File = managedChild(rootDirectory, namespace.value)

    fun resourceVersionDirectory(
        key: ResourceKey,
        version: Long,
    ): File {
        // Because this check throws for version 0 or below, resourceFile and temporaryResourceFile
        // throw for those versions too.
        require(version > 0) { "Resource version must be positive." }
        return managedChild(
            parent = managedChild(
                parent = managedChild(namespaceDirectory(key.namespace), RESOURCES_DIRECTORY),
                child = key.resourceId,
            ),
            child = version.toString(),
        )
    }

    fun resourceDirectory(key: ResourceKey): File =
        managedChild(
            parent = managedChild(namespaceDirectory(key.namespace), RESOURCES_DIRECTORY),
            child = key.resourceId,
        )

    fun resourceFile(
        key: ResourceKey,
        version: Long,
    ): File = managedChild(resourceVersionDirectory(key, version), RESOURCE_FILE_NAME)

    fun temporaryResourceFile(
        key: ResourceKey,
        version: Long,
    ): File = managedChild(resourceVersionDirectory(key, version), TEMPORARY_FILE_NAME)

    fun contains(file: File): Boolean {
        // The trailing separator stops a sibling such as /data/root2 from matching a root of
        // /data/root.
        val root = rootDirectory.path + File.separator
        val canonical = file.canonicalFile
        return canonical == rootDirectory || canonical.path.startsWith(root)
    }

    private fun managedChild(parent: File, child: String): File {
        // canonicalFile resolves ".." and symbolic links, so the containment check applies to the
        // real target.
        val resolved = File(parent, child).canonicalFile
        require(contains(resolved)) { "Resource path escapes its managed root." }
        return resolved
    }

    companion object {
        private const val RESOURCES_DIRECTORY = "resources"
        private const val RESOURCE_FILE_NAME = "resource.bin"
        private const val TEMPORARY_FILE_NAME = "resource.bin.part"
        /**
         * Unlike the names above, this constant is public; it is the ending of
         * TEMPORARY_FILE_NAME.
         */
        const val TEMPORARY_FILE_SUFFIX = ".part"
    }
}
