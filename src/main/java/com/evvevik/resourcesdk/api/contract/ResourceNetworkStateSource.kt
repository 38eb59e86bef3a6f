/*
 * Reports the current network type, and awaitAllowed lets callers suspend on a network policy.
 */
package com.evvevik.resourcesdk.api.contract

import com.evvevik.resourcesdk.api.model.ResourceNetworkPolicy

interface ResourceNetworkStateSource {
    fun current(): ResourceNetworkType

    suspend fun awaitAllowed(policy: ResourceNetworkPolicy)
}
