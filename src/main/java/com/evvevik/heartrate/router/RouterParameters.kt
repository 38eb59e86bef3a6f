package com.evvevik.heartrate.router

/**
 * A null or blank string gives an empty map, so "  ".toParameter(k) is {}.
 */
internal fun String?.toParameter(key: String): Map<String, Any> = this
    ?.takeIf { it.isNotBlank() }
    ?.let { mapOf(key to it) }
    ?: emptyMap()
