/*
 * Registration outcome: a singleton success, or a rejection carrying one failure.
 */
package com.evvevik.resourcesdk.api.model

sealed class ResourceRegistrationResult {
    object Registered : ResourceRegistrationResult()

    data class Rejected(
        val failure: ResourceFailure
    ) : ResourceRegistrationResult()
}
