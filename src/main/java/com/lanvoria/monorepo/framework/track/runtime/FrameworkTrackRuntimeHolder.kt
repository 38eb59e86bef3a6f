/*
 * Holds the process-wide FrameworkTrackApi; reading api before assignment throws
 * UninitializedPropertyAccessException.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.FrameworkTrackApi

object FrameworkTrackRuntimeHolder {
    lateinit var api: FrameworkTrackApi
}
