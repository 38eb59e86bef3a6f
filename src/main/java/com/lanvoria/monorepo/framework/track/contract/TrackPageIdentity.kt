/*
 * Names a page by route and id, with sourceAttributes defaulting to empty.
 */
package com.lanvoria.monorepo.framework.track.contract

data class TrackPageIdentity(
    val route: String,
    val pageId: String,
    val sourceAttributes: Map<String, String> = emptyMap(),
)
