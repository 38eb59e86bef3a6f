package com.evvevik.heartrate.router

/**
 * A null or blank string gives an empty map, so toParameter("  ", k) is {}.
 */
internal fun toParameter(value: String?, key: String): Map<String, Any> = value
    ?.takeIf { it.isNotBlank() }
    ?.let { mapOf(key to it) }
    ?: emptyMap()
