/*
 * Reports the device's network type and suspends callers until that type meets a network policy.
 * The type comes from an injected provider, and the context constructor wires that provider to
 * ConnectivityManager. awaitAllowed reads current() again after each retry interval, so it returns
 * at the first allowed reading.
 */
package com.evvevik.resourcesdk.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.evvevik.resourcesdk.api.contract.ResourceNetworkStateSource
import com.evvevik.resourcesdk.api.contract.ResourceNetworkType
import com.evvevik.resourcesdk.api.model.ResourceNetworkPolicy
import kotlinx.coroutines.delay

class AndroidResourceNetworkStateSource(
    private val networkTypeProvider: () -> ResourceNetworkType,
    private val retryIntervalMillis: Long = DEFAULT_RETRY_INTERVAL_MILLIS
) : ResourceNetworkStateSource {
    init {
        // A zero or negative interval would let the polling loop spin without pausing.
        require(retryIntervalMillis > 0L) { "Network retry interval must be positive." }
    }

    /**
     * The application context is used so the provider lambda does not keep an activity or other
     * short-lived context alive.
     */
    constructor(context: Context) : this(
        networkTypeProvider = { currentNetworkType(context.applicationContext) }
    )

    override fun current(): ResourceNetworkType = networkTypeProvider()

    override suspend fun awaitAllowed(policy: ResourceNetworkPolicy) {
        // Poll until the current network satisfies the policy.
        while (!isAllowed(current(), policy)) {
            // delay is cancellable, so cancelling the caller's coroutine ends the wait; otherwise
            // the loop runs for as long as the network stays disallowed.
            delay(retryIntervalMillis)
        }
    }

    private fun isAllowed(type: ResourceNetworkType, policy: ResourceNetworkPolicy): Boolean =
        when (policy) {
            // ANY accepts every type except NONE, while WIFI_ONLY rejects a connected cellular
            // network.
            ResourceNetworkPolicy.ANY -> type != ResourceNetworkType.NONE
            ResourceNetworkPolicy.WIFI_ONLY -> type == ResourceNetworkType.WIFI
        }

    private companion object {
        const val DEFAULT_RETRY_INTERVAL_MILLIS = 500L

        fun currentNetworkType(context: Context): ResourceNetworkType {
            // A missing service, no active network or no capabilities each yield NONE.
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return ResourceNetworkType.NONE
            val network = connectivityManager.activeNetwork ?: return ResourceNetworkType.NONE
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return ResourceNetworkType.NONE
            // Any active network without a Wi-Fi transport, such as ethernet, is reported as
            // CELLULAR.
            return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                ResourceNetworkType.WIFI
            } else {
                ResourceNetworkType.CELLULAR
            }
        }
    }
}
