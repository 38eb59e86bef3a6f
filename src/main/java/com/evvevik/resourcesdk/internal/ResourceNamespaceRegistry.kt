/*
 * Keeps namespace registrations in a map guarded by the instance lock. Register adds an entry only
 * for a new namespace and otherwise returns a rejection. Find returns Found or a NotFound failure.
 */
package com.evvevik.resourcesdk.internal

import com.evvevik.resourcesdk.api.ResourceNamespaceRegistration
import com.evvevik.resourcesdk.api.model.ResourceErrorCode
import com.evvevik.resourcesdk.api.model.ResourceFailure
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceRegistrationResult

internal class ResourceNamespaceRegistry {
    private val registrations = mutableMapOf<ResourceNamespace, ResourceNamespaceRegistration>()

    @Synchronized
    fun register(registration: ResourceNamespaceRegistration): ResourceRegistrationResult {
        val namespace = registration.namespace

        // The first registration for a namespace wins: a duplicate is rejected and the stored
        // entry stays unchanged.
        if (namespace in registrations) {
            return ResourceRegistrationResult.Rejected(
                ResourceFailure(
                    code = ResourceErrorCode.NAMESPACE_ALREADY_REGISTERED,
                    message = "Resource namespace '${namespace.value}' is already registered."
                )
            )
        }

        registrations[namespace] = registration
        return ResourceRegistrationResult.Registered
    }

    @Synchronized
    fun find(namespace: ResourceNamespace): ResourceRegistrationLookup {
        // A missing key yields a NAMESPACE_NOT_REGISTERED failure that names the namespace value,
        // not a null result.
        val registration = registrations[namespace] ?: return ResourceRegistrationLookup.NotFound(
            ResourceFailure(
                code = ResourceErrorCode.NAMESPACE_NOT_REGISTERED,
                message = "Resource namespace '${namespace.value}' is not registered."
            )
        )

        return ResourceRegistrationLookup.Found(registration)
    }
}
