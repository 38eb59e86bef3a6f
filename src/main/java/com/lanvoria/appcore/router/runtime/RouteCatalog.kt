/*
 * Keeps registered route descriptors by id and maps each canonical path and alias to the id that
 * owns it, so descriptorForPath resolves in two lookups. Registration is synchronized, so the
 * conflict checks and both map writes happen as one step.
 */
package com.lanvoria.appcore.router.runtime

import com.lanvoria.appcore.router.contract.LanvoriaRouteDescriptor
import com.lanvoria.appcore.router.contract.RouteRegistrationResult
import java.util.concurrent.ConcurrentHashMap

class RouteCatalog {
    private val byId = ConcurrentHashMap<String, LanvoriaRouteDescriptor>()
    private val pathToId = ConcurrentHashMap<String, String>()

    @Synchronized
    fun register(descriptor: LanvoriaRouteDescriptor): RouteRegistrationResult {
        // Registering an equal descriptor again is idempotent. The same id with a different
        // descriptor is a CONFLICT that names the route's own id.
        val existing = byId[descriptor.routeId]
        if (existing == descriptor) {
            return RouteRegistrationResult(RouteRegistrationResult.Status.ALREADY_REGISTERED, descriptor.routeId)
        }
        if (existing != null) {
            return RouteRegistrationResult(
                status = RouteRegistrationResult.Status.CONFLICT,
                routeId = descriptor.routeId,
                conflictingRouteId = existing.routeId,
            )
        }

        val paths = setOf(descriptor.canonicalPath) + descriptor.aliases
        // Example: if "/home" belongs to route A and route B registers with alias "/home", the
        // result is CONFLICT with conflictingRouteId A, and nothing is written for B.
        val conflictingRouteId = paths.mapNotNull { pathToId[it] }.firstOrNull { it != descriptor.routeId }
        if (conflictingRouteId != null) {
            return RouteRegistrationResult(
                status = RouteRegistrationResult.Status.CONFLICT,
                routeId = descriptor.routeId,
                conflictingRouteId = conflictingRouteId,
            )
        }

        // Both maps are written only after every check passes, so a rejected descriptor leaves no
        // partial entries.
        byId[descriptor.routeId] = descriptor
        paths.forEach { path -> pathToId[path] = descriptor.routeId }
        return RouteRegistrationResult(RouteRegistrationResult.Status.REGISTERED, descriptor.routeId)
    }

    fun descriptor(routeId: String): LanvoriaRouteDescriptor? = byId[routeId]

    fun descriptorForPath(path: String): LanvoriaRouteDescriptor? =
        pathToId[path]?.let(byId::get)

    /**
     * Empties both maps, after which earlier ids and paths resolve to null and can be registered
     * again.
     */
    fun clear() {
        byId.clear()
        pathToId.clear()
    }
}
