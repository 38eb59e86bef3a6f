package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Fields are mutable, and copy() shares one lastCalPid object between both copies.
 */
data class BicyclePidState(
    var initialized:         Boolean  = false,
    var safeMode:            Boolean  = false,
    var userManualMode:      Boolean  = false,
    var countHighHr:         Int      = 0,
    var resistanceOutput:    Int      = -1,
    var rpmMinOutput:        Int      = -1,
    var rpmMaxOutput:        Int      = -1,
    var lastCalPid:          BicyclePidCalPid? = null,
)
