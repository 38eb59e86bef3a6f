package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

data class TFHPolicyCommitment(
    var time: Double,
    var target: Double,
    var serviceTarget: Double,
    var direction: Double,
    var step: Double,
    var loadStep: Double,
    var startHr: Double,
    var times: List<Double>,
    var path: List<Double>,
    var lag: Double,
    var tau: Double,
) {
    // Heart rate expected on the committed path at the given time, starting from startHr.
    fun expected(time: Double): Double {
        // An empty list would make times.last() throw below.
        require(times.isNotEmpty()) { "dimensions" }
        // Prefixing 0.0 and startHr anchors the path at the commitment time; elapsed time is
        // clamped to the planned span.
        return TreadmillFlatHeartPlanning.interpolate(
            listOf(0.0) + times,
            listOf(startHr) + path,
            (time - this.time).coerceIn(0.0, times.last()),
        )
    }
}
