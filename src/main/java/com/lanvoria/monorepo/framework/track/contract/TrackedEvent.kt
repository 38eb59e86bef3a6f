/*
 * One immutable event record holding ids, session and platform details and a TrackArgs payload;
 * four fields are nullable, and channel and appVersionDetail default to null.
 */
package com.lanvoria.monorepo.framework.track.contract

data class TrackedEvent(
    val eventNo: Int,
    val clientUuid: String,
    val eventLocalTime: Long,
    val userId: String?,
    val osId: String,
    val installId: String,
    val coldSessionId: String,
    val hotSessionId: String,
    val actionSessionId: String,
    val appVersion: String,
    val os: String,
    val osVersion: String,
    val locale: String,
    val terminal: String?,
    val sdkVersion: String,
    val args: TrackArgs,
    val channel: String? = null,
    val appVersionDetail: String? = null,
)
