/*
 * Keeps the tracking runtime and its auto collector in process-wide fields; a runtime counts as
 * initialized once set, and nothing here clears it.
 */
package com.evvevik.common.track

import com.lanvoria.monorepo.framework.track.contract.FrameworkTrackApi
import com.lanvoria.monorepo.framework.track.runtime.TrackAutoCollector

object MeritTrackRuntimeHolder {
    private var api: FrameworkTrackApi? = null
    private var autoCollector: TrackAutoCollector? = null

    fun isInitialized(): Boolean = api != null

    fun set(value: FrameworkTrackApi) {
        api = value
    }

    fun setAutoCollector(value: TrackAutoCollector) {
        autoCollector = value
    }

    fun getOrNull(): FrameworkTrackApi? = api

    fun uninstallAutoCollector() {
        // Does nothing if no collector is stored, and the runtime stays set afterward.
        autoCollector?.uninstall()
        autoCollector = null
    }
}
