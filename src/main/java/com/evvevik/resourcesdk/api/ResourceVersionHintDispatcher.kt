/*
 * Sends numeric version values read from named headers to at most one listener per header name.
 * Header names are matched without regard to case. Callers register a listener, then pass header
 * values to report or reportRegisteredHeaders. A value that is not a non-negative integer is
 * dropped without notice, and so is a header name that has no listener.
 */
package com.evvevik.resourcesdk.api

import java.util.LinkedHashMap
import java.util.Locale

/**
 * Feeds server version hints from named headers to registered listeners.
 */
object ResourceVersionHintDispatcher {
    /**
     * Keys are lower-cased header names, so registering "X-Ver" and then "x-ver" replaces the
     * first listener.
     */
    private val listeners = LinkedHashMap<String, ResourceVersionHintListener>()

    @Synchronized
    fun register(
        headerName: String,
        listener: ResourceVersionHintListener,
    ) {
        require(headerName.isNotBlank()) { "Resource version header must not be blank." }
        listeners[headerName.lowercase(Locale.ROOT)] = listener
    }

    @Synchronized
    fun unregister(headerName: String) {
        listeners.remove(headerName.lowercase(Locale.ROOT))
    }

    @Synchronized
    fun registeredHeaderNames(): Set<String> = listeners.keys.toSet()

    /**
     * Each name passed to valueProvider is the lower-cased key, so valueProvider must look headers
     * up without regard to case.
     */
    fun reportRegisteredHeaders(valueProvider: (String) -> String?) {
        registeredHeaderNames().forEach { headerName ->
            report(headerName = headerName, rawVersion = valueProvider(headerName))
        }
    }

    fun report(
        headerName: String,
        rawVersion: String?,
    ) {
        // For example, " 42 " becomes 42, while "-1", "1.5", a blank value or null ends the call
        // silently.
        val serverVersion =
            rawVersion
                ?.trim()
                ?.toLongOrNull()
                ?.takeIf { it >= 0L }
                ?: return
        val listener =
            synchronized(this) {
                listeners[headerName.lowercase(Locale.ROOT)]
            } ?: return
        // The listener runs outside the lock, so it may call register or unregister. Any exception
        // it throws is swallowed.
        runCatching { listener.onVersionHint(serverVersion) }
    }
}
