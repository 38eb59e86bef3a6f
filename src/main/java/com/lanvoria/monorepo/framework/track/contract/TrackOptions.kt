/*
 * A single flag defaulting to false, so callers must opt in explicitly.
 */
package com.lanvoria.monorepo.framework.track.contract

data class TrackOptions(
    val allowWhenConsentDenied: Boolean = false,
)
