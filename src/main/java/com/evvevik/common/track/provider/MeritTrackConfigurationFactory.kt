/*
 * Builds the tracking configuration from two fixed strings and the caller's debug-logging flag.
 */
package com.evvevik.common.track.provider

import com.lanvoria.monorepo.framework.track.contract.TrackConfiguration

object MeritTrackConfigurationFactory {

    fun create(enableDebugLogging: Boolean): TrackConfiguration {
        // Arguments are positional, so their order must match the TrackConfiguration constructor.
        return TrackConfiguration(
            "1.0.0",
            "merit_domestic_android",
            enableDebugLogging,
        )
    }
}
