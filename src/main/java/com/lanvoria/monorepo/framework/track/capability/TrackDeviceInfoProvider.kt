/*
 * Returns a snapshot of device details on each call.
 */
package com.lanvoria.monorepo.framework.track.capability

import com.lanvoria.monorepo.framework.track.contract.DeviceSnapshot

fun interface TrackDeviceInfoProvider {
    fun deviceSnapshot(): DeviceSnapshot
}
