/*
 * Process-wide Router that forwards register, both open overloads and shutdown to a single
 * installed runtime. Any call made before install, or after shutdown, throws IllegalStateException
 * from checkNotNull.
 */
package com.lanvoria.appcore.router.runtime

import com.lanvoria.appcore.router.contract.LanvoriaRoute
import com.lanvoria.appcore.router.contract.LanvoriaRouteDescriptor
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.RouteCancellation
import com.lanvoria.appcore.router.contract.RouteCompletion
import com.lanvoria.appcore.router.contract.RouteRegistrationResult
import com.lanvoria.appcore.router.contract.Router

object LanvoriaRouter : Router {
    /**
     * Volatile so that unsynchronized readers, such as isInstalled and the forwarding methods, see
     * the value written by install or shutdown.
     */
    @Volatile
    private var runtime: Router? = null

    @Synchronized
    fun install(runtime: Router): Boolean {
        // Installing the same instance again returns true. A different instance offered while one
        // is installed is refused with false, and the first one stays.
        return if (this.runtime === runtime) {
            true
        } else if (this.runtime != null) {
            false
        } else {
            this.runtime = runtime
            true
        }
    }

    fun isInstalled(): Boolean = runtime != null

    override fun register(descriptor: LanvoriaRouteDescriptor): RouteRegistrationResult =
        requireRuntime().register(descriptor)

    override fun open(route: LanvoriaRoute, completion: RouteCompletion): RouteCancellation =
        requireRuntime().open(route, completion)

    override fun open(request: LanvoriaRouteRequest, completion: RouteCompletion): RouteCancellation =
        requireRuntime().open(request, completion)

    @Synchronized
    override fun shutdown() {
        // The old runtime is shut down before the slot is cleared, and after that install can
        // accept a new runtime.
        runtime?.shutdown()
        runtime = null
    }

    private fun requireRuntime(): Router =
        checkNotNull(runtime) { "LanvoriaRouter is not installed" }
}
