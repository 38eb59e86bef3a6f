/*
 * Describes one route and checks in init that the id, canonical path, every alias and the version
 * are well formed, throwing IllegalArgumentException otherwise.
 */
package com.lanvoria.appcore.router.contract

data class LanvoriaRouteDescriptor(
    val routeId: String,
    val canonicalPath: String,
    val aliases: Set<String> = emptySet(),
    val parameterSchema: Map<String, RouteParameterRule> = emptyMap(),
    val externalPolicy: RouteExternalPolicy = RouteExternalPolicy.INTERNAL_ONLY,
    val contractVersion: Int = 1,
    val suggestedPageId: String? = null,
) {
    init {
        require(ROUTE_ID.matches(routeId)) { "Invalid routeId: $routeId" }
        require(isCanonicalPath(canonicalPath)) { "Invalid canonicalPath: $canonicalPath" }
        require(aliases.all(::isCanonicalPath)) { "Invalid alias in $aliases" }
        require(contractVersion > 0) { "contractVersion must be positive" }
    }

    companion object {
        /**
         * Two or more dot-joined lowercase segments, each starting with a letter: "home.feed"
         * passes, "home" fails.
         */
        private val ROUTE_ID = Regex("^[a-z][a-z0-9_]*(\\.[a-z][a-z0-9_]*)+$")
        /**
         * Two or more slash-led segments of lowercase letters or digits, with hyphens only between
         * characters: "/home/feed-list" passes, "/home" fails.
         */
        private val PATH = Regex("^/[a-z0-9]+(?:-[a-z0-9]+)*(?:/[a-z0-9]+(?:-[a-z0-9]+)*)+$")

        fun isCanonicalPath(value: String): Boolean =
            PATH.matches(value) && !value.endsWith('/')
    }
}
