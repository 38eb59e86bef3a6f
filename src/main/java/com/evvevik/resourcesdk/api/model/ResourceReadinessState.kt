/*
 * States a resource's readiness can take; only READY counts toward
 * ResourceReadinessResult.allReady.
 */
package com.evvevik.resourcesdk.api.model

enum class ResourceReadinessState {
    READY,
    DOWNLOADING,
    MISSING,
    FAILED,
    DISABLED,
    STALE
}
