package com.evvevik.resourcesdk.internal.diagnostic

import java.net.URI

// Keeps only scheme, host, port and path; user info, query and fragment are dropped.
internal fun sanitizedRemoteLocation(url: String): String? {
    // Any parse or rebuild failure yields null instead of throwing.
    return try {
        val uri = URI(url)

        // Relative or host-less locations yield null too.
        if (uri.scheme.isNullOrBlank() || uri.host.isNullOrBlank()) {
            null
        } else {
            URI(uri.scheme, null, uri.host, uri.port, uri.path, null, null)
                .toString()
        }
    } catch (exception: Exception) {
        null
    }
}
