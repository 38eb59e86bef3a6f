package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Fields are mutable, so any holder of this instance sees later changes to target, bounds or
 * candidate.
 */
data class BicyclePidCalPid(
    var HrTarget: Int,
    var ResistanceMax: Int,
    var ResistanceMin: Int,
    var ResistanceCandidate: Int,
)
