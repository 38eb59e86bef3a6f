/*
 * A space cleaner that frees nothing, so a space check that failed still fails on the recheck.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.model.ResourceNamespace

internal object NoOpResourceSpaceCleaner : ResourceSpaceCleaner {
    override fun clean(
        namespace: ResourceNamespace,
        requiredAdditionalBytes: Long
    ) = Unit
}
