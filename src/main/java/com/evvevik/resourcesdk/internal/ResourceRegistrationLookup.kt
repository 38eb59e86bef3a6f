/*
 * Result of a registry lookup: Found holds the registration and NotFound holds the failure to
 * report, so callers handle both.
 */
package com.evvevik.resourcesdk.internal

import com.evvevik.resourcesdk.api.ResourceNamespaceRegistration
import com.evvevik.resourcesdk.api.model.ResourceFailure

internal sealed class ResourceRegistrationLookup {
    data class Found(val registration: ResourceNamespaceRegistration) : ResourceRegistrationLookup()

    data class NotFound(val failure: ResourceFailure) : ResourceRegistrationLookup()
}
