/*
 * Turns an external URL into a route request. The URL is parsed, and its scheme and host are
 * checked against the allowlists. Its path is looked up through the catalog function, the route
 * must permit external use, and the query parameters must pass RouteValidation. The first check
 * that fails returns a Failure, and a Success is built only when every check passes.
 */
package com.lanvoria.appcore.router.runtime

import com.lanvoria.appcore.router.contract.LanvoriaRouteDescriptor
import com.lanvoria.appcore.router.contract.LanvoriaRouteError
import com.lanvoria.appcore.router.contract.LanvoriaRouteRequest
import com.lanvoria.appcore.router.contract.RouteExternalPolicy
import com.lanvoria.appcore.router.contract.RouteFailureStage
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class ExternalRouteResolver(
    private val allowedSchemes: Set<String>,
    private val allowedHosts: Set<String>,
    private val catalogLookup: (String) -> LanvoriaRouteDescriptor?,
) {
    sealed class Resolution {
        data class Success(val request: LanvoriaRouteRequest) : Resolution()
        data class Failure(val error: LanvoriaRouteError) : Resolution()
    }

    fun resolve(url: String, source: String? = null): Resolution {
        // The URI constructor throws on malformed input, and runCatching turns that into an
        // invalid_url failure so the exception does not escape.
        val uri = runCatching { URI(url) }.getOrElse {
            return failure("router.invalid_url", "Invalid external URL")
        }
        // Scheme and host are lowercased before the allowlist test, so the allowlist sets must
        // hold lowercase text. A URL without a host, such as an opaque URI, fails on the next
        // line.
        val scheme = uri.scheme?.lowercase() ?: return failure("router.invalid_url", "Missing URL scheme")
        val host = uri.host?.lowercase() ?: return failure("router.invalid_url", "Missing URL host")
        if (scheme !in allowedSchemes || host !in allowedHosts) {
            return failure("router.external_not_allowed", "External URL is not allowlisted")
        }
        // Null and blank paths are both rejected, and the path from URI goes to catalogLookup
        // unchanged.
        val path = uri.path.takeIf { !it.isNullOrBlank() }
            ?: return failure("router.invalid_url", "Missing URL path")
        val descriptor = catalogLookup(path)
            ?: return failure("router.not_found", "Route not found")
        // A route found in the catalog still fails unless its policy is ALLOWLISTED_EXTERNAL, and
        // this failure carries the routeId.
        if (descriptor.externalPolicy != RouteExternalPolicy.ALLOWLISTED_EXTERNAL) {
            return failure("router.external_not_allowed", "Route is internal only", descriptor.routeId)
        }
        val parameters = parseQuery(uri.rawQuery)
        val validationError = RouteValidation.validate(descriptor, parameters, external = true)
        if (validationError != null) {
            return failure("router.invalid_parameters", validationError, descriptor.routeId)
        }
        return Resolution.Success(
            LanvoriaRouteRequest(
                descriptor = descriptor,
                parameters = parameters,
                source = source,
            ),
        )
    }

    /**
     * Splits the raw query on '&' and each entry on its first '=', then decodes both sides. For
     * "a=1&b&a=x%3Dy" the result is {a="x=y", b=""}: a key without '=' gets an empty value, and a
     * later duplicate key replaces an earlier one. Every value is a String.
     */
    private fun parseQuery(query: String?): Map<String, Any?> {
        if (query.isNullOrBlank()) return emptyMap()
        return query.split('&').associate { entry ->
            val pair = entry.split('=', limit = 2)
            decode(pair[0]) to decode(pair.getOrElse(1) { "" })
        }
    }

    private fun decode(value: String): String =
        URLDecoder.decode(value, StandardCharsets.UTF_8.name())

    /**
     * Every failure from this class is reported at the VALIDATION stage, and routeId is set only
     * once a descriptor has been found.
     */
    private fun failure(
        code: String,
        message: String,
        routeId: String? = null,
    ): Resolution.Failure =
        Resolution.Failure(
            LanvoriaRouteError(
                code = code,
                routeId = routeId,
                stage = RouteFailureStage.VALIDATION,
                safeMessage = message,
            ),
        )
}
