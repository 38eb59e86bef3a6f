/*
 * Holds a mutable heart-rate target, resistance bounds and candidate resistance.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.pid

data class BicyclePidCalPid(
    var hrTarget: Int,
    var resistanceMax: Int,
    var resistanceMin: Int,
    var resistanceCandidate: Int,
)
