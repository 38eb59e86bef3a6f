/*
 * Persists one metadata snapshot per namespace. update runs load, then transform, then save, and
 * it returns null without saving when no snapshot exists.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.ResourceNamespace

internal interface ResourceMetadataStore {
    fun load(namespace: ResourceNamespace): ResourceNamespaceSnapshot?

    fun save(snapshot: ResourceNamespaceSnapshot)

    fun update(
        namespace: ResourceNamespace,
        transform: (ResourceNamespaceSnapshot) -> ResourceNamespaceSnapshot,
    ): ResourceNamespaceSnapshot? {
        val current = load(namespace) ?: return null
        return transform(current).also(::save)
    }
}
