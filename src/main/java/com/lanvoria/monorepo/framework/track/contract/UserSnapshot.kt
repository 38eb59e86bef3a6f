/*
 * Immutable user state; userId may be null and attributes default to empty.
 */
package com.lanvoria.monorepo.framework.track.contract

data class UserSnapshot(
    val userId: String?,
    val isLoggedIn: Boolean,
    val attributes: Map<String, String> = emptyMap(),
)
