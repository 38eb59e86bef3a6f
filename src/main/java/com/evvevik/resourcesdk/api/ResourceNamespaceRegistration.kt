package com.evvevik.resourcesdk.api

import com.evvevik.resourcesdk.api.contract.ResourceManifestSource
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceNamespacePolicy

/**
 * Caller-supplied namespace contract: namespace identity, manifest source, and SDK policy.
 */
data class ResourceNamespaceRegistration(
    val namespace: ResourceNamespace,
    val manifestSource: ResourceManifestSource,
    val policy: ResourceNamespacePolicy,
)
