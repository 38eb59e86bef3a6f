/*
 * Holds mutable heart-rate pursuit values, with lastReturnHr defaulting to NaN when omitted.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

data class TFHPolicyPursuit(
    var target: Double,
    var direction: Double,
    var startHr: Double,
    var goal: Double,
    var maintenance: Double,
    var lastReturnHr: Double = Double.NaN,
)
