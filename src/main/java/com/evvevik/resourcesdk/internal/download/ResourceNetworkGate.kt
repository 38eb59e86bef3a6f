/*
 * Holds the current network type and lets coroutines suspend until it meets a download policy.
 * update swaps in a fresh one-shot signal and completes the old one, so every waiter wakes and
 * rechecks.
 */
package com.evvevik.resourcesdk.internal.download

import com.evvevik.resourcesdk.api.contract.ResourceNetworkStateSource
import com.evvevik.resourcesdk.api.contract.ResourceNetworkType
import com.evvevik.resourcesdk.api.model.ResourceNetworkPolicy
import kotlinx.coroutines.CompletableDeferred

internal class ResourceNetworkGate(
    initialType: ResourceNetworkType,
) : ResourceNetworkStateSource {

    private val lock = Any()
    private var networkType: ResourceNetworkType = initialType
    /**
     * One-shot signal shared by all current waiters; it is replaced on each update and never
     * reused after completion.
     */
    private var changeSignal = CompletableDeferred<Unit>()

    override fun current(): ResourceNetworkType = synchronized(lock) { networkType }

    /** 更新当前网络类型，并唤醒所有等待网络变化的协程 */
    fun update(type: ResourceNetworkType) {
        val signal = synchronized(lock) {
            networkType = type
            val current = changeSignal
            changeSignal = CompletableDeferred()
            current
        }
        // Completed outside the lock and after the swap, so woken waiters capture the new signal.
        signal.complete(Unit)
    }

    override suspend fun awaitAllowed(policy: ResourceNetworkPolicy) {
        while (true) {
            val signal: CompletableDeferred<Unit>
            synchronized(lock) {
                if (isAllowed(networkType, policy)) return
                // Captured under the same lock as the check, so an update that lands before await
                // still completes this signal and cannot be missed.
                signal = changeSignal
            }
            signal.await()
        }
    }

    private fun isAllowed(type: ResourceNetworkType, policy: ResourceNetworkPolicy): Boolean =
        when (policy) {
            ResourceNetworkPolicy.ANY -> type != ResourceNetworkType.NONE
            ResourceNetworkPolicy.WIFI_ONLY -> type == ResourceNetworkType.WIFI
        }
}
