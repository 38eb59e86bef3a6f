/*
 * Reports internet reachability to netWorkStatus by tracking which matching networks the system
 * rates as having validated internet. register clears the tracked set and subscribes
 * networkCallback for networks with the internet capability; the callback adds or drops networks
 * as capabilities change and reports false once none remain. Reports only arrive between register
 * and unregister, which share one callback object.
 */
package com.evvevik.motion.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkMonitor(context: Context, netWorkStatus: (Boolean) -> Unit) {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Networks currently known to have validated internet.
    private val validatedNetworks = mutableSetOf<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Availability alone is not reported; the decision waits for onCapabilitiesChanged, which
        // carries the validation state.
        override fun onAvailable(network: Network) {
        }

        override fun onCapabilitiesChanged(
            network: Network, networkCapabilities: NetworkCapabilities
        ) {
            // Only report the network as usable once it has internet and is validated
            val internet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // true is sent on every capability update of a validated network, so it can repeat;
            // losing validation only removes the network and sends nothing.
            if (internet && validated) {
                validatedNetworks.add(network)
                netWorkStatus(true)
            } else {
                validatedNetworks.remove(network)
            }
        }

        override fun onLost(network: Network) {
            // Called for each lost matching network; report false only when no validated one remains.
            validatedNetworks.remove(network)
            // false is sent whenever the set is empty after removal, even if the lost network was
            // never validated.
            if (validatedNetworks.isEmpty()) {
                netWorkStatus(false)
            }
        }

        override fun onUnavailable() {
            netWorkStatus(false)
        }
    }

    fun register() {
       val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        // Drops entries from an earlier registration so onLost judges emptiness only from networks
        // seen since this call.
        validatedNetworks.clear()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

    }

    fun unregister() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
