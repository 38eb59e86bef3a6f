/*
 * Frees space in one namespace for a write that needs requiredAdditionalBytes more.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.model.ResourceNamespace

internal fun interface ResourceSpaceCleaner {
    fun clean(namespace: ResourceNamespace, requiredAdditionalBytes: Long)
}
