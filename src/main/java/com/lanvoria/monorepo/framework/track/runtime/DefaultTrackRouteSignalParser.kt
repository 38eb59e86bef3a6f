/*
 * Turns a route execution signal into a ParsedRouteSignal, or returns null when the route is not
 * presented as a page. The route is parsed as a java.net.URI, with plain string slicing as the
 * fallback. From the result it derives path segments, raw query items and a page id. The signal's
 * own fields are copied through unchanged.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.ParsedRouteSignal
import com.lanvoria.monorepo.framework.track.contract.RouteExecutionSignal
import com.lanvoria.monorepo.framework.track.contract.RouteQueryItem
import java.net.URI

class DefaultTrackRouteSignalParser : TrackRouteSignalParser {
    override fun parse(signal: RouteExecutionSignal): ParsedRouteSignal? {
        if (!signal.presentAsPage) return null

        // URI throws URISyntaxException on malformed input such as a route with spaces;
        // runCatching turns that into null, so the string fallback is used.
        val parsedUri = runCatching { URI(signal.route) }.getOrNull()
        val fallbackPath = signal.route.substringAfter("://").substringBefore("?")
        val path = parsedUri?.path?.takeIf { it.isNotBlank() || parsedUri.host != null } ?: fallbackPath
        // Empty pieces from leading, trailing or doubled slashes are dropped, so "/a//b/" gives
        // [a, b].
        val pathSegments = path.split('/').filter { it.isNotBlank() }
        // rawQuery keeps percent-encoding, so names and values stay undecoded. "a=1&b&c=x=y"
        // yields (a,1), (b,null) and (c,x=y), because only the first '=' splits.
        val queryItems = parsedUri?.rawQuery
            ?.split("&")
            ?.filter { it.isNotBlank() }
            ?.map { part ->
                val separatorIndex = part.indexOf('=')
                if (separatorIndex >= 0) {
                    RouteQueryItem(part.substring(0, separatorIndex), part.substring(separatorIndex + 1))
                } else {
                    RouteQueryItem(part, null)
                }
            }
            .orEmpty()
        val host = parsedUri?.host?.takeIf { it.isNotBlank() }
        val pageId = signal.pageId ?: listOfNotNull(
            host,
            pathSegments.joinToString("_").ifBlank { path.replace('/', '_').trim('_') }.ifBlank { null },
        ).joinToString("_").ifBlank { "unknown_page" }

        return ParsedRouteSignal(
            rawRoute = signal.route,
            scheme = parsedUri?.scheme,
            host = parsedUri?.host,
            path = path,
            pathSegments = pathSegments,
            queryItems = queryItems,
            pageId = pageId,
            presentationStyle = signal.presentationStyle,
            isBack = signal.isBack,
            presentAsPage = signal.presentAsPage,
            enteredAtMillis = signal.enteredAtMillis,
            source = signal.source,
            attributes = signal.attributes,
        )
    }
}
