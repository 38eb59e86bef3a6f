/*
 * Records queue sizes, three session ids, the current route and the last spm for debug inspection.
 */
package com.lanvoria.monorepo.framework.track.contract

data class TrackDebugSnapshot(
    val memoryQueueSize: Int,
    val diskQueueSize: Int,
    val coldSessionId: String,
    val hotSessionId: String,
    val actionSessionId: String,
    val currentRoute: RouteContext?,
    val lastSpm: String?
)
