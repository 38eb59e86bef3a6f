package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Fields are mutable, and copy() shares one LastCalPid object between both copies.
 */
data class BicyclePidState(
    var Initialized:         Boolean  = false,
    var SafeMode:            Boolean  = false,
    var UserManualMode:      Boolean  = false,
    var CountHighHr:         Int      = 0,
    var ResistanceOutput:    Int      = -1,
    var RpmMinOutput:        Int      = -1,
    var RpmMaxOutput:        Int      = -1,
    var LastCalPid:          BicyclePidCalPid? = null,
)
