/*
 * Validates namespace and resource id strings: 1 to 128 characters, alphanumeric first, then
 * letters, digits, dot, underscore or hyphen.
 */
package com.evvevik.resourcesdk.api.model

object ResourceIdentifierRules {
    private const val MaxLength = 128
    private val safeIdentifier = Regex("[A-Za-z0-9][A-Za-z0-9._-]*")

    fun requireValid(value: String, label: String) {
        require(value.length in 1..MaxLength && safeIdentifier.matches(value)) {
            "$label contains unsupported characters."
        }
        // "a..b" passes the regex but fails here.
        require(value != "." && value != ".." && ".." !in value) {
            "$label must not contain path traversal segments."
        }
    }
}
