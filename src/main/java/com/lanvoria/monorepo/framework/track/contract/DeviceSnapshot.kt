/*
 * Device and install fields: six required strings; terminal, channel and appVersionDetail default
 * to null.
 */
package com.lanvoria.monorepo.framework.track.contract

data class DeviceSnapshot(
    val osId: String,
    val installId: String,
    val os: String,
    val osVersion: String,
    val locale: String,
    val appVersion: String,
    val terminal: String? = null,
    val channel: String? = null,
    val appVersionDetail: String? = null,
)
