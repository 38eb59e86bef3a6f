/*
 * Turns a page source into a flat map of track.* string keys, and reads it back.
 */
package com.lanvoria.monorepo.framework.track.contract

data class TrackPageSource(
    val spm: String? = null,
) {
    fun attributes(navigationId: String): Map<String, String> = buildMap {
        put("track.navigation_id", navigationId)
        // This marker is written even when spm is null, so fromAttributes can tell a captured
        // source without spm from no source.
        put("track.source_captured", "1")
        if (spm != null) put("track.source_spm", spm)
    }

    companion object {
        fun fromAttributes(attributes: Map<String, String>): TrackPageSource? {
            if (attributes["track.source_captured"] != "1") return null
            return TrackPageSource(spm = attributes["track.source_spm"])
        }
    }
}
