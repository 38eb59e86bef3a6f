/*
 * Outcome of a file integrity check: Valid, or Invalid wrapping the failure to report.
 */
package com.evvevik.resourcesdk.internal.storage

import com.evvevik.resourcesdk.api.model.ResourceFailure

internal sealed class ResourceFileIntegrityResult {
    object Valid : ResourceFileIntegrityResult()

    data class Invalid(
        val failure: ResourceFailure,
    ) : ResourceFileIntegrityResult()
}
