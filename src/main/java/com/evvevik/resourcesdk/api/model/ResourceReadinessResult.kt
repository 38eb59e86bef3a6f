/*
 * Readiness of each listed resource within one namespace.
 */
package com.evvevik.resourcesdk.api.model

data class ResourceReadinessResult(
    val namespace: ResourceNamespace,
    val resources: List<ResourceReadiness>
) {
    /**
     * Computed once at construction, and true when resources is empty.
     */
    val allReady: Boolean = resources.all { it.state == ResourceReadinessState.READY }
}
