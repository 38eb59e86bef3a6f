/*
 * Immutable name/value pair; a null value allows a name without a value.
 */
package com.lanvoria.monorepo.framework.track.contract

data class RouteQueryItem(
    val name: String,
    val value: String?
)
