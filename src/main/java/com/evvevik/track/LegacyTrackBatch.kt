/*
 * Holds one batch of events together with the token that identifies it.
 */
package com.evvevik.track

data class LegacyTrackBatch<T>(
    val token: String,
    val events: List<T>
)
